/*
 * Feeds a grid with template thumbnails, one image per item, and turns a tap on a thumbnail into a
 * detail page launch. The adapter's type, set at construction, picks the destination. Invite
 * templates open ActInviteDetailActivity, and good-news templates open ActGoodNewsDetailActivity
 * with the item's type added. Items come in through setItems. Each thumbnail carries its item in
 * its view tag, so the shared click listener can find it.
 */
package com.raldedor.jiebao.modules.invite;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.utils.NoDoubleClickUtils;

import java.util.ArrayList;
import java.util.List;

public class ActInviteListAdapter extends BaseAdapter {
    /**
     * Keys under which the clicked item's image URLs and type are put into the launch intent.
     */
    public final String listImgUrlKey = "EXTRA_LIST_IMG_URL";
    public final String detailImgUrlKey = "EXTRA_DETAIL_IMG_URL";
    public final String EXTRA_TYPE = "EXTRA_TYPE";
    public Context mContext;

    public int type;

    public List<ActInviteResult.Item> mItems = new ArrayList<>();

    public ActInviteListAdapter(Context context, int type) {
        super();
        this.mContext = context;
        this.type = type;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SimpleDraweeView iconView;
        // Recycled rows keep their image view in the row tag, so findViewById runs only when a row
        // is first inflated.
        if (convertView == null) {
            convertView = InflaterService.getInstance().inflate(mContext, R.layout.item_invite_list, null);
            iconView = convertView.findViewById(R.id.invite_icon);
            convertView.setTag(iconView);
        } else {
            iconView = (SimpleDraweeView) convertView.getTag();
        }
        ActInviteResult.Item item = getItem(position);
        iconView.setImageURI(item.list_img);
        // The item is stored on the image view itself and read back in mOnClickListener. Rebinding
        // a recycled row replaces it.
        iconView.setTag(item);
        iconView.setOnClickListener(mOnClickListener);
        return convertView;
    }

    public View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Order matters here. Fast repeats are dropped first, then a logged-out user is sent
            // to login and no page opens.
            if (!NoDoubleClickUtils.isFastDoubleClick()) {
                if(!AccountManager.getInstance().isLoggedIn()){
                    AccountManager.getInstance().openLogin(true);
                    return;
                }
                ActInviteResult.Item item = (ActInviteResult.Item) v.getTag();
                if(item == null){
                    return;
                }
                // Any other type value, such as TYPE_OTHER, matches no case and nothing opens.
                switch (type){
                    case ActInviteListActivity.TYPE_INVITE:
                        Intent intent = new Intent(mContext, ActInviteDetailActivity.class);
                        intent.putExtra(listImgUrlKey, item.list_img);
                        intent.putExtra(detailImgUrlKey, item.detail_img);
                        mContext.startActivity(intent);
                        break;
                    case ActInviteListActivity.TYPE_GOOD_NEWS:
                        Intent newsIntent = new Intent(mContext, ActGoodNewsDetailActivity.class);
                        newsIntent.putExtra(listImgUrlKey, item.list_img);
                        newsIntent.putExtra(detailImgUrlKey, item.detail_img);
                        newsIntent.putExtra(EXTRA_TYPE, item.type);
                        mContext.startActivity(newsIntent);
                        break;
                }
            }
        }
    };

    public void setItems(List<ActInviteResult.Item> items) {
        // A null list is ignored and the previous items stay. Otherwise the caller's list is kept
        // by reference, not copied.
        if (items == null) {
            return;
        }
        mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public ActInviteResult.Item getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
