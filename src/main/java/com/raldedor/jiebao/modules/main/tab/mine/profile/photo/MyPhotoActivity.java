/*
 * Shows the user's photos in a grid, lets the user mark photos for deletion in an edit mode, and
 * uploads new photos picked from the local album or taken with the camera. The album arrives as an
 * Account.Data extra. photoList holds the URLs shown in the grid. dataMap, keyed by grid position,
 * holds the photos to keep, so marking a photo removes it from dataMap. Deleting and uploading
 * both end in submitPhotos, which sends the kept URLs through the presenter. onAccountUpdated then
 * rebuilds the list, the map and the title from the server's account, and canUpload blocks a new
 * upload until that request ends.
 */
package com.raldedor.jiebao.modules.main.tab.mine.profile.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.elrinex.utils.UIUtils;
import com.elrinex.utils.context.ApplicationProxy;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.framework.FileUploadHelper;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.main.tab.mine.profile.card.MediaResult;
import com.raldedor.jiebao.modules.main.tab.mine.profile.card.image.ImageViewer;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.utils.CImageManager;
import com.raldedor.jiebao.utils.XLog;
import com.raldedor.jiebao.view.DialogBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPhotoActivity extends ZJBaseFragmentActivity implements CImageManager.OnImageBackListener, DialogBuilder.OnItemOptionListener, MyPhotoCountract.View {
    public static final String PHOTO_LIST_KEY = "photo_list";

    @BindView(R.id.activity_my_photo_upload_rel)
    public RelativeLayout uploadRel;
    @BindView(R.id.activity_my_photo_upload_iv)
    public ImageView mUploadIv;
    @BindView(R.id.activity_my_photo_upload_tv)
    public TextView mUploadTv;
    @BindView(R.id.activity_my_photo_view)
    public PullToRefreshGridView mGridView;
    @BindView(R.id.activity_my_photo_enpty)
    public TextView mUploadShowEmpty;
    /**
     * Header button that switches edit mode on and off; its selected state matches isEditMode, and
     * onAccountUpdated resets both.
     */
    public TextView rightTextView;
    public DialogBuilder dialogBuilder;

    /**
     * After initView or onAccountUpdated this is the same list object as account.mien, so adding a
     * URL here also changes account.mien.
     */
    public List<String> photoList = new ArrayList<>();
    public CImageManager imageManager;
    public PhotoAdapter adapter;
    public int pos = 0;

    public boolean isEditMode = false;

    /**
     * Maps a grid position to its URL for every photo that is not marked for deletion. Because
     * keys are positions, the map is rebuilt whenever photoList changes. Its insertion order is
     * the order submitPhotos sends.
     */
    public Map<Integer, String> dataMap = new LinkedHashMap<>();

    public Account.Data account;

    public MyPhotoCountract.AbstractPresenter mPresenter;
    /**
     * Used only as the divisor that sizes a crop to one third of the usable width. The cap of 20
     * photos is checked separately in onClicks.
     */
    public final int maxPhotos = 3;
    public final String[] albumSourceTitles = new String[]{"本地相册", "拍照"};
    public StringBuilder photoIdsBuilder = new StringBuilder();

    /**
     * Set to false once an upload token arrives. It is set back to true by a failed upload, an
     * unparsable reply, a failed update request, or a finished account update.
     */
    public boolean canUpload = true;

    public int cropSize;

    /**
     * Opens the screen with request code 3. The screen answers with result code 4 after each
     * successful update.
     */
    public static void start(Activity fromContext, Account.Data photoList) {
        Intent intent = new Intent(fromContext, MyPhotoActivity.class);
        intent.putExtra(PHOTO_LIST_KEY, photoList);
        fromContext.startActivityForResult(intent, 3);
    }

    public MyPhotoActivity() {
        // Screen width minus UIUtils.dip2px of 30, split into three. For example, with a width of
        // 1080 and a converted margin of 90, cropSize is (1080 - 90) / 3 = 330, and
        // onOptionSelected asks for a 330 by 495 crop.
        cropSize = (UIUtils.getScreenWidth(ApplicationProxy.getInstance().getApplication()) - UIUtils.dip2px(ApplicationProxy.getInstance().getApplication(), 30.0F)) / maxPhotos;
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // Reads the key that start uses for its intent extra and that onSaveInstanceData writes.
        account = (Account.Data) savedInstanceState.getSerializable(PHOTO_LIST_KEY);
    }

    @Override
    public void onSaveInstanceData(Bundle outState) {
        super.onSaveInstanceData(outState);
        outState.putSerializable(PHOTO_LIST_KEY, account);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_photo);
        ButterKnife.bind(this);

        mPresenter = new MyPhotoPresenter(this);

        initView();
    }

    /**
     * Installs the header toggle, copies the album into dataMap so that no photo starts out
     * marked, and shows either the grid or the empty hint with a disabled, greyed header button.
     */
    private void initView() {
        addBackButton();
        rightTextView = addRightTextButton(R.string.my_photo_upload_right_tv);
        mGridView.setMode(PullToRefreshBase.Mode.DISABLED);
        mGridView.setOnItemClickListener(this);
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the selected state first lets the rest of the listener branch on the
                // new mode.
                rightTextView.setSelected(!rightTextView.isSelected());
                if (rightTextView.isSelected()) {
                    rightTextView.setText("取消");
                    isEditMode = true;
                    if (mUploadIv.getVisibility() == View.VISIBLE) {
                        mUploadIv.setVisibility(View.GONE);
                    }
                    mUploadTv.setVisibility(View.VISIBLE);
                    if (mUploadTv.getVisibility() == View.VISIBLE) {
                        // The label counts the marked photos as total minus kept. With 5 photos
                        // and 3 kept it reads 删除(2). When the map is empty both branches give the
                        // full count.
                        if (dataMap.size() > 0) {
                            mUploadTv.setText("删除(" + (photoList.size() - dataMap.size()) + ")");
                        } else {
                            mUploadTv.setText("删除(" + photoList.size() + ")");
                        }
                    }

                } else {
                    rightTextView.setText("编辑");
                    isEditMode = false;
                    if (mUploadTv.getVisibility() == View.VISIBLE) {
                        mUploadTv.setVisibility(View.GONE);
                    }
                    if (mUploadIv.getVisibility() == View.GONE) {
                        mUploadIv.setVisibility(View.VISIBLE);
                    }

                }
                // The adapter exists only if the album was non-empty at start, and the redraw
                // shows or hides the checkboxes for the new mode.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Every index from 0 to size-1 is put in the map, so that entering edit mode shows 删除(0).
        if (null != account && account.mien.size() > 0) {
            setTitleText("个人相册(" + account.mien.size() + ")张");
            for (int i = 0; i < account.mien.size(); i++) {
                dataMap.put(i, account.mien.get(i));
            }
            photoList = account.mien;
            updateAdapter();
        } else {
            setTitleText("个人相册(0)张");
            rightTextView.setVisibility(View.INVISIBLE);
            rightTextView.setEnabled(false);
            rightTextView.setTextColor(Color.parseColor("#afb0b3"));
            mUploadShowEmpty.setVisibility(View.VISIBLE);
        }
        // The dialog is created once; onClicks refills its options before each show.
        dialogBuilder = DialogBuilder.create(this, DialogBuilder.defaultType);
        dialogBuilder.setListener(this);
    }

    private void updateAdapter() {
        if (adapter == null) {
            adapter = new PhotoAdapter();
            mGridView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Joins the kept URLs in map order and drops the trailing comma. For example, values u1 and u2
     * build u1,u2, and send u1,u2; an empty map sends an empty string, which removes every photo.
     */
    public void submitPhotos() {
        // The builder is a field that is reused, so it is emptied before each join.
        photoIdsBuilder.setLength(0);
        Account.Data updateAccount = new Account.Data();
        Iterator<String> iterator = dataMap.values().iterator();
        while (iterator.hasNext()) {
            String miens = iterator.next();
            photoIdsBuilder.append(miens);
            photoIdsBuilder.append(",");
        }
        if (photoIdsBuilder.length() == 0)
            updateAccount.miens = "";
        else
            updateAccount.miens = photoIdsBuilder.substring(0, photoIdsBuilder.length() - 1);
        mPresenter.updatePhotos(updateAccount);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // imageManager exists only after an option was chosen in the source dialog, so results
        // that arrive earlier are ignored here.
        if (imageManager != null) {
            imageManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick({R.id.activity_my_photo_upload_rel})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.activity_my_photo_upload_rel: {
                if (isEditMode) {
                    if (mUploadTv.getVisibility() == View.VISIBLE) {
                        String des = mUploadTv.getText().toString();
                        // A label of 删除(0) means nothing is marked, so a toast is shown instead of
                        // a request.
                        if ("删除(0)".equals(des)) {
                            showLongToastRes(R.string.my_photo_upload);
                            return;
                        }
                        submitPhotos();
                    }
                } else if (mUploadIv.getVisibility() == View.VISIBLE) {
                    if (canUpload) {
                        // This counts account.mien, which is the same list as photoList whenever
                        // the album is non-empty.
                        if (account.mien.size() >= 20) {
                            showLongToastRes(R.string.my_photo_upload_at_most);
                            return;
                        }
                        // Request type 3 is the case that onOptionSelected handles. Option 0 is
                        // the first title and option 1 the second.
                        dialogBuilder.setStringOptionsArray(3, albumSourceTitles).done().show();
                    } else {
                        showLongToastRes(R.string.my_photo_upload_hint);
                    }
                }
                break;
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (isEditMode) {
            pos = position;
            // Tapping a kept photo marks it and tapping a marked one keeps it again. A re-added
            // entry goes to the end of the LinkedHashMap, so with photos a, b, c, tapping a twice
            // sends b,c,a.
            if (dataMap.containsKey(position)) {
                dataMap.remove(position);
                if (mUploadTv.getVisibility() == View.VISIBLE) {
                    mUploadTv.setText("删除(" + (photoList.size() - dataMap.size()) + ")");
                }
            } else {
                dataMap.put(position, photoList.get(position));
                if (mUploadTv.getVisibility() == View.VISIBLE) {
                    mUploadTv.setText("删除(" + (photoList.size() - dataMap.size()) + ")");
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            // One list and one MediaResult are reused, so the viewer always gets a single item at
            // position 0.
            medias.clear();
            mediaResult.url = photoList.get(position);
            mediaResult.type = "image";
            medias.add(mediaResult);
            ImageViewer.getInstance().init(this).withFileList(medias).withPosition(0).show();
        }
    }

    @Override
    public void onAccountUpdated(Account.Data updateAccount) {
        mUploadIv.setVisibility(View.VISIBLE);
        // photoList is cleared before account is replaced, so it empties the old mien list. If the
        // new account has no photos, the grid keeps that empty list.
        photoList.clear();
        dataMap.clear();
        account = updateAccount;
        if (null != updateAccount && account.mien.size() > 0) {
            for (int i = 0; i < account.mien.size(); i++) {
                setTitleText("个人相册(" + account.mien.size() + ")张");
                dataMap.put(i, account.mien.get(i));
                rightTextView.setVisibility(View.VISIBLE);
                rightTextView.setEnabled(true);
                rightTextView.setTextColor(Color.parseColor("#323233"));
                mUploadShowEmpty.setVisibility(View.GONE);
            }
            // Kept from here on, this list is the one the adapter reads and the one later uploads
            // add to.
            photoList = account.mien;
        } else {
            setTitleText("个人相册(0)张");
            rightTextView.setVisibility(View.INVISIBLE);
            rightTextView.setEnabled(false);
            rightTextView.setTextColor(Color.parseColor("#afb0b3"));
            mUploadShowEmpty.setVisibility(View.VISIBLE);
        }
        // Reports a change to the screen that opened this one through start.
        setResult(4);
        rightTextView.setSelected(false);
        rightTextView.setText("编辑");
        isEditMode = false;
        if (mUploadTv.getVisibility() == View.VISIBLE) {
            mUploadTv.setVisibility(View.GONE);
        }
        if (mUploadIv.getVisibility() == View.VISIBLE) {
            mUploadIv.setVisibility(View.VISIBLE);
        }

        updateAdapter();
        // Copies the photos to the cached user and saves the account, so other screens that read
        // AccountManager see the change.
        AccountManager.getInstance().getUser().mien = updateAccount.mien;
        AccountManager.getInstance().saveUser(account);
        canUpload = true;
    }

    public List<MediaResult> medias = new ArrayList<>();
    public MediaResult mediaResult = new MediaResult();

    @Override
    public void onRequestFailed() {
        canUpload = true;
    }

    @Override
    public void onResult(final CImageManager.LocalFile localFile) {
        // Only results from the album-photo builder in onOptionSelected are uploaded, and a
        // missing file is skipped.
        if (imageManager.requestType == 3) {
            final File imageFile = new File(localFile.path);
            if (!imageFile.exists()) {
                return;
            }
            FileUploadHelper.requestUploadToken("image", new FileUploadHelper.UploadTokenCallback() {
                @Override
                public void onSuccess(String token) {
                    // Upload is blocked from the moment a token arrives. If the token request
                    // fails, onError does nothing and canUpload is left unchanged.
                    canUpload = false;
                    FileUploadHelper.backupUploadManager.put(imageFile, null, token, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject js) {
                            if (info.isOK()) {
                                try {
                                    String url = js.getString("url");
                                    if (url != null) {
                                        // The new URL goes first, which shifts every position by
                                        // one. dataMap is therefore rebuilt with all positions
                                        // kept, and submitPhotos sends the full list with the new
                                        // photo in front.
                                        photoList.add(0, url);
                                        // 上传成功重新设置 map
                                        dataMap.clear();
                                        for (int i = 0; i < photoList.size(); i++) {
                                            dataMap.put(i, photoList.get(i));
                                        }
                                        submitPhotos();
                                    }
                                } catch (JSONException e) {
                                    canUpload = true;
                                    e.printStackTrace();
                                }
                            } else {
                                canUpload = true;
                                showLongToastRes(R.string.my_photo_upload_error);
                                XLog.e("upload err :" + info.error);
                            }
                        }
                    }, null);
                }

                @Override
                public void onError() {

                }
            });
        }
    }

    @Override
    public void onOptionSelected(int requestType, String requestData, int option) {
        switch (requestType) {
            case 3: {
                imageManager = new CImageManager.Builder()
                        .setAspectX(2).setAspectY(3)
                        .setOutputX(cropSize).setOutputY(cropSize * 3 / 2)
                        .setRequestType(3)
                        .build(this);
                imageManager.setOnImageBackListener(this);
                switch (option) {
                    case 0:
                        imageManager.start(18);
                        break;
                    case 1:
                        imageManager.start(16);
                        break;
                }
                break;
            }
        }
    }

    @Override
    public void onImageError(String mobile) {

    }

    /**
     * Draws one cell per URL in photoList. The cell's checkbox is visible only in edit mode and
     * its image reflects whether the position is in dataMap.
     */
    public class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return photoList.size();
        }

        @Override
        public Object getItem(int position) {
            return photoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            PhotoHolder photoHolder;
            // Recycled cells carry their PhotoHolder in the tag, so the view lookups run only once
            // per inflated cell.
            if (convertView == null) {
                photoHolder = new PhotoHolder();
                convertView = LayoutInflater.from(MyPhotoActivity.this).inflate(R.layout.item_my_photo, null);
                photoHolder.iconView = (SimpleDraweeView) convertView.findViewById(R.id.item_my_photo_icon);
                photoHolder.selectView = (SimpleDraweeView) convertView.findViewById(R.id.item_my_photo_is_select);
                convertView.setTag(photoHolder);
            } else {
                photoHolder = (PhotoHolder) convertView.getTag();
            }
            final String imageUrl = photoList.get(position);
            if (isEditMode) {
                photoHolder.selectView.setVisibility(View.VISIBLE);
            } else {
                photoHolder.selectView.setVisibility(View.GONE);
            }
            // A position missing from dataMap is marked for deletion and shows the selected icon.
            if (!dataMap.containsKey(position)) {
                photoHolder.selectView.setImageResource(R.drawable.icon_select);
            } else {
                photoHolder.selectView.setImageResource(R.drawable.icon_me_item_checkbox_normal);
            }
            photoHolder.iconView.setImageURI(imageUrl);
            return convertView;
        }

        class PhotoHolder {
            public SimpleDraweeView iconView;
            public SimpleDraweeView selectView;
        }
    }
}
