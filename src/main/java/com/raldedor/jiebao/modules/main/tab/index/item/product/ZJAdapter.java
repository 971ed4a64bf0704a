/*
 * Lists course and news entries from ZJResult.ClassList in a single vertical column on the index
 * tab. updateView fills in the cover, the name, a count line and an optional module label. onClick
 * opens the entry's page in H5Activity when a user is logged in, with a title chosen by module
 * type, and otherwise starts login. The views are the @BindView fields, which
 * ZJAdapter$ViewHolder_ViewBinding assigns and clears.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.product;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.modules.main.tab.index.IndexNewTabPresenter;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.utils.NoDoubleClickUtils;
import com.raldedor.jiebao.view.list.BaseViewHolder;
import com.raldedor.jiebao.view.list.BaseVlayoutAdapter;

public class ZJAdapter extends BaseVlayoutAdapter {

    public IndexNewTabPresenter presenter;
    public final int itemLimit = 6;

    public void setPresenter(IndexNewTabPresenter presenter){
        this.presenter = presenter;
    }
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(InflaterService.getInstance().inflate(parent.getContext(), R.layout.fragment_index_zj_zx, null));
    }

    class ViewHolder extends BaseViewHolder<ZJResult.ClassList> {

        @BindView(R.id.sdvImg)
        public SimpleDraweeView sdbCopy;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_des)
        public TextView tvDes;
        @BindView(R.id.tv_num)
        public TextView tvNum;
        @BindView(R.id.tv_module_name)
        public TextView tvModuleName;

        public ViewHolder(View itemView) {
            super(itemView);
            // The holder is marked not recyclable, so RecyclerView does not put it back in its
            // pool to reuse for another item once it scrolls away.
            setIsRecyclable(false);
        }

        @Override
        public void updateView(BaseViewHolder holder, ZJResult.ClassList object, int position) {
            if (null == object) {
                return;
            }
            sdbCopy.setImageURI(object.getClass_cover());
            tvTitle.setText(object.getClass_name());
            try {
                // Announcements show both counts: a final number of 120 and a comment count of 8
                // give "120浏览    8评论". Other entries show only the final number, as in "120观看". An
                // exception while building the text is printed, and tvNum keeps its previous text.
                String numText = object.getClass_final_number() + "浏览    " + object.getComment_num() + "评论";
                if(object.isAnnouncement()){
                    numText = object.getClass_final_number() + "浏览    " + object.getComment_num() + "评论";
                } else{
                    numText = object.getClass_final_number() + "观看";
                }
                tvNum.setText(numText);
            } catch (Exception exception){
                exception.printStackTrace();
            }

            // A null or empty module name hides the label instead of showing it blank.
            if(!TextUtils.isEmpty(object.getModule_name())){
                tvModuleName.setText(object.getModule_name());
                tvModuleName.setVisibility(View.VISIBLE);
            } else {
                tvModuleName.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View view, ZJResult.ClassList object) {
            super.onClick(view, object);
            if(null == object){
                return;
            }
            if(!NoDoubleClickUtils.isFastDoubleClick()){
                if(AccountManager.getInstance().isLoggedIn()){
                    // A module type of "class" picks the first title, and any other type picks the
                    // second. The mid is joined to the class URL with '?', as its first query
                    // parameter.
                    H5Activity.start(getContext(),(TextUtils.equals(object.getModule_type(),"class"))?"课程详情":"资讯详情", object.getClass_url()+"?mid="+ AccountManager.getInstance().getUser().mid);
                } else {
                    AccountManager.getInstance().openLogin(false);
                }
            }
        }
    }
}
