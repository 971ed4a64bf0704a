/*
 * Holds one page of life orders from the server and merges later pages into it for paging. The
 * base list-result type reads the elements, the paging cursor and the more-data flag through these
 * overrides. Each override treats a missing data block as empty.
 */
package com.raldedor.jiebao.modules.life_order;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;

import java.util.List;

public class LifeOrderListResult extends ZJBaseListResult<LifeOrderListResult, LifeOrderListResult.Item> {

    public Data data;

    @Override
    public List<Item> getElements() {
        return data == null ? null : data.list;
    }

    @Override
    public int getLastId() {
        // The page number is returned as the paging cursor.
        return data == null ? 0 : data.page;
    }

    @Override
    public boolean hasMore() {
        // Only a has_more of exactly 1 counts as more; any other value ends paging.
        return data == null ? false : data.has_more == 1;
    }

    @Override
    public boolean isPublishDataEmpty() {
        return data == null || data.list == null ? true :data.list.isEmpty();
    }

    @Override
    public void mergeData(LifeOrderListResult result) {
        super.mergeData(result);

        if (data == null) {
            return;
        }

        // A missing next page clears has_more so that paging stops.
        if (result == null || result.data == null) {
            data.has_more = 0;
            return;
        }

        List<Item> elements = result.data.list;
        // The cursor and flag are copied from the new page before the element check, so an empty
        // page still updates them.
        data.has_more = result.data.has_more;
        data.page = result.data.page;

        if (elements == null || elements.isEmpty()) {
            return;
        }

        // Items are appended only to an existing list: 20 held items plus a page of 10 give 30,
        // with page and has_more taken from the new page.
        if (data.list != null) {
            data.list.addAll(elements);
        }
    }

    public class Data implements NoProguard {
        public List<Item> list;
        public int page;
        public int has_more;
    }

    public class Item implements NoProguard {
        public String order_id;//string	订单ID
        public String orderCode;//	string	订单编号

        public String logo;//	string	保险公司logo
        public String title;//	string	产品标题
        public String applicantName;
        public String insureName;
        public String premium;//	string	交费金额
        public String payStatus;//	string	支付状态
        public String payUrl;

        public int custreturn;//	留存签收单
        public int payment;//	缴费凭证
        public int question;//	回访问卷

        public String receiptstatus;
        public String receiptUrl;//	string	签收单链接
        public String policyStatus;//	string	保单状态 1已生效 2未生效
        public String insureUrl;//	string	承保专员链接
        public String signUrl;//	string	产品协议链接
        public String commission;//	string	佣金
        public String delFlag;//    string  1已删除 0未删除 为1的是已删除

        public String tempId;//     string 投保单ID

        public String payment_url;

        public String custreturn_url;
        public String question_url;//回访问卷的跳转链接
        public String createAt;
        public String product_img;//对应产品的图片
        public String url;//对应产品的详情地址

        public String isCustomerNoticeSign;//是否签署健告书签署0未签署1已签署
        public String orderStatus;//	订单状态
    }
}
