/*
 * Shows one image page of the viewer. newInstance packs a MediaResult's url and type into the
 * argument bundle, and onCreateView inflates the page layout. onActivityCreated then reads the
 * arguments back and builds the image view in code. The image is added to the inflated layout at a
 * size derived from the screen width, and tapping it closes the hosting activity with a fade.
 * addImageView depends on rootView, so it must run after onCreateView has returned.
 */
package com.raldedor.jiebao.modules.main.tab.mine.profile.card.image;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.utils.UIUtils;
import com.elrinex.utils.context.ApplicationProxy;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.main.tab.mine.profile.card.MediaResult;

public class ImageFragment extends Fragment implements View.OnClickListener {

    public View rootView;

    public RelativeLayout layout;

    public static final String IMAGE_URL = "image_url";

    public static final String IMAGE_TYPE = "image_type";

    public SimpleDraweeView imageView;

    public String imageUrl;

    public String type;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout's root gets no layout params from a
        // container; the fragment framework attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_image, null);
        return rootView;
    }

    private void initData() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments both fields stay null and the view is still built, just with no image
        // URI.
        if (getArguments() != null) {
            imageUrl = getArguments().getString(IMAGE_URL);
            type = getArguments().getString(IMAGE_TYPE);
        }
        addImageView();
        initData();
    }

    public static ImageFragment newInstance(MediaResult mediaResult) {
        ImageFragment imageFragment = new ImageFragment();
        Bundle bundle = new Bundle();
        bundle.putString(IMAGE_URL, mediaResult.url);
        bundle.putString(IMAGE_TYPE, mediaResult.type);
        imageFragment.setArguments(bundle);
        return imageFragment;
    }

    private void addImageView(){
        layout = rootView.findViewById(R.id.fragment_image_layout);
        int screenWidth = UIUtils.getScreenWidth(ApplicationProxy.getInstance().getApplication());
        // Height is 1.5 times the width in integer math, e.g. 1080 wide gives 1620 tall, and 1081
        // gives 1621 (3243 / 2, truncated).
        int height = screenWidth * 3 / 2;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth, height);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        imageView = new SimpleDraweeView(getActivity());
        imageView.setLayoutParams(lp);
        imageView.setOnClickListener(this);
        imageView.setImageURI(imageUrl);
        layout.addView(imageView);
    }

    @Override
    public void onClick(View v) {
        // Only the image view closes the page; the fade animation is set right after finish so it
        // applies to this exit.
        if (v == imageView){
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.aliwx_alpha_fade_in, R.anim.aliwx_alpha_fade_out);
        }
    }

}
