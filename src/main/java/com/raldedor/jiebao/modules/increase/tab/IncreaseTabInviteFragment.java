/*
 * Shows the invite page and shares an invitation when its send button is clicked. The share
 * payload has a fixed title and text. Its link is the invite base URL followed directly by the
 * current account's member id. The click reaches OnClickSendInvite through
 * IncreaseTabInviteFragment_ViewBinding.
 */
package com.raldedor.jiebao.modules.increase.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.ui.ZJBaseFragment;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.modules.wx.share.ShareView;

public class IncreaseTabInviteFragment extends ZJBaseFragment {
    public static IncreaseTabInviteFragment newInstance() {
        return new IncreaseTabInviteFragment();
    }
    
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return InflaterService.getInstance().inflate(getContext(), R.layout.fragment_increase_tab_invite_view, null);
    }


    @OnClick(R.id.activity_set_unlog_tv)
    public void OnClickSendInvite() {
        // The link is plain string concatenation, so the member id is appended right after
        // whatever the base URL ends with.
        ShareView shareView = new ShareView.Builder()
                .setTitle("邀您加入星河集团")
                .setText("保险找中介，星河最保险。诚挚地邀请您加入星河集团，为您提供一个从展业、职业、创业到事业的发展平台。")
                .setUrl(NetworkConfig.getIncreaseInviteUrl() + AccountManager.getInstance().getMid())
                .build();
        shareView.shareTo(getContext(), 1);
    }
}
