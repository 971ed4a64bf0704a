/*
 * Loads one message category from the message-list endpoint and sends mark-all-read requests for
 * it. setTypeParam turns the screen's category key into the server type that getExtraParams adds
 * to each page request. markTypeRead maps the same key to a different set of names and sends it on
 * its own network model. Loaded pages reach the view through bindResult, and only the mark-read
 * reply triggers onMessageRead.
 */
package com.raldedor.jiebao.modules.message.list;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;
import com.raldedor.jiebao.modules.message.MessageResult;

import java.util.HashMap;
import java.util.Map;

public class MessageListPresenter extends MessageListContract.AbstractPresenter {

    /**
     * Stays empty if setTypeParam is never called or gets an unknown key, so requests then carry
     * an empty type.
     */
    public String type="";
    /**
     * Used only for the mark-read request, whose reply is parsed as a plain ZJBaseResult.
     */
    public ZJNetworkModel networkModel = new ZJNetworkModel<>(ZJBaseResult.class);
    public MessageListPresenter(MessageListContract.View view) {
        super(view);
    }

    @Override
    public String getUrl() {
        return NetworkConfig.getMessageList();
    }

    @Override
    public Class<? extends ZJBaseListResult> getResultClass() {
        return MessageResult.class;
    }

    @Override
    public void markTypeRead(String mType) {

        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getMessageReadUrl());

        int type = -1;

        // A null key throws NullPointerException, as with any string switch;
        // INSURANCE_MESSAGE_LIST_KEY has no case here, so it keeps -1 and sends an empty type.
        switch (mType){
            case MessageListActivity.SYS_MESSAGE_LIST_KEY://0系统消息   以下是      交易 个人 充值 小程序
                type = 0;
                break;
            case MessageListActivity.DEAL_MESSAGE_LIST_KEY:
                type = 1;
                break;
            case MessageListActivity.INCREASE_MESSAGE_LIST_KEY:
                type = 2;
                break;
            case MessageListActivity.RECHARGE_MESSAGE_LIST_KEY:
                type = 3;
                break;
            case MessageListActivity.XCX_MESSAGE_LIST_KEY:
                type = 4;
                break;
        }

        String typeParam="" ;

        // Example: INCREASE_MESSAGE_LIST_KEY gives 2 and is sent as "person".
        switch (type){
            case 0:
                typeParam="sys";
                break;
            case 1:
                typeParam="deal";
                break;
            case 2:
                typeParam="person";
                break;
            case 3:
                typeParam="recharge";
                break;
            case 4:
                typeParam="xcx";
                break;
        }



        request.addParam("type",typeParam);
        networkModel.sendRequest(request,this);


    }

    @Override
    public void setTypeParam(String mType) {

        int type = -1;

        // Two steps map the key to an index and then the index to a server code; an unmatched key
        // leaves this.type as it was.
        switch (mType){
            case MessageListActivity.SYS_MESSAGE_LIST_KEY://0公告的消息请求
                type = 0;
                break;
            case MessageListActivity.DEAL_MESSAGE_LIST_KEY://1交易通知类消息请求
                type = 1;
                break;
            case MessageListActivity.INSURANCE_MESSAGE_LIST_KEY://2保险分析消息
                type = 2;
                break;
            case MessageListActivity.INCREASE_MESSAGE_LIST_KEY://3个人增员消息
                type = 3;
                break;
            case MessageListActivity.RECHARGE_MESSAGE_LIST_KEY://4个人充值
                type = 4;
                break;
            case MessageListActivity.XCX_MESSAGE_LIST_KEY://5小程序
                type = 5;
                break;
        }

        // Example: DEAL_MESSAGE_LIST_KEY gives index 1 and server type "5".
        switch (type){
            case 0:
                this.type = "1";
                break;
            case 1:
                this.type = "5";
                break;
            case 2:
                this.type = "4";
                break;
            case 3:
                this.type = "6";
                break;
            case 4:
                this.type = "7";
                break;
            case 5:
                this.type = "3";
                break;
        }
    }


    @Override
    public void bindResult(ZJNetworkRequest request, ZJBaseListResult result, boolean isLoadMore) {
        MessageResult messageResult = (MessageResult) result;
      // The elements go to the view whether or not this was a load-more page, and the adapter
      // ignores a null list.
      mView.showItems(messageResult.getElements());
    }


    @Override
    public Map<String,String> getExtraParams(String lastId, boolean isLoadMore){
        // lastId and isLoadMore are not used; only the category type is added.
        Map<String,String> map = new HashMap<>();
        map.put("type",type);
        return map;
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult result) {
        // Only the mark-read URL leads to onMessageRead; any other request arriving here is
        // ignored.
        if(!NetworkConfig.isApiEqual(request.getUrl(),NetworkConfig.getMessageReadUrl())){
            return;
        }
        mView.onMessageRead();
    }
}
