/*
 * Carries the premium board response: yearly and monthly premium totals with completion ratios,
 * the pre-issued order estimates, their daily chart series, per-company progress ratios and a
 * paged list of per-company rows. The overrides adapt it to the ZJBaseListResult paging contract:
 * getElements hands out data.company, getLastId reports data.page, hasMore reads has_more, and
 * mergeData folds a later page into this instance. Every override first checks data, so a response
 * without data reads as an empty, final page.
 */
package com.raldedor.jiebao.kotlin.achievementboard.bean;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;

import java.util.List;

public class AchievementPremiumResult extends ZJBaseListResult<AchievementPremiumResult,AchievementPremiumResult.Company> implements NoProguard {


    public Data data;

    public class Data implements NoProguard{
        public int has_more;//有更多不
        public int page;

        public Premium premium;
        public BeforehandPremium beforehand_premium;
        public List<CompanyRatioItem> company_ratio;//各公司业绩进度数据
        public List<Company> company;//各公司业绩数据
        public float companyMax;



    }


    /**
     * 有效保费数据
     */

    public class Premium implements NoProguard{

        public String year;//全年预计有效
        public String month;//本月预计有效
        public String year_complete_ratio;//全年完成率
        public String month_complete_ratio;//本月完成率
        public ChartData month_detail;//本月每日有效保费统计

    }

    /**
     * 预出单数据
     */

    public class BeforehandPremium implements NoProguard{

        public String month;//本月预估预出单
        public String day;//今日预估预出单
        public ChartData month_detail;//本月每日预出单统计
    }


    /**
     * 各公司业绩进度数据
     */


    public class CompanyRatioItem implements NoProguard{

        public String ratio;
        public String describe;
    }

    public class Company  implements NoProguard{
        public String company_id;//公司IDD
        public String company_name;//公司名称
        public String total_premium_month;//总保费
        public String beforehand_premium_month;//本月预估预出单
        public String beforehand_premium_day;//今日预估预出单

    }


    @Override
    public List<Company> getElements() {
        if(data == null){
            return null;
        }
        return data.company;
    }

    @Override
    public int getLastId() {
        if(data == null){
            return 0;
        }
        return data.page;
    }

    @Override
    public boolean hasMore() {
        if(data == null){
            return false;
        }
        // Only the value 1 means another page exists; 0 or any other number stops paging.
        return data.has_more == 1;
    }

    @Override
    public boolean isPublishDataEmpty() {
        if(data == null){
            return true;
        }
        if(data.company == null){
            return true;
        }
        return data.company.isEmpty();
    }
    /**
     * Paging fields are copied from the newer page before its rows are checked, so an empty page
     * still updates has_more and page. A missing page or missing data sets has_more to 0, which
     * makes hasMore false and ends loading.
     */
    @Override
    public void mergeData(AchievementPremiumResult otherResult) {
        super.mergeData(otherResult);
        if(data == null){
            return;
        }
        if(otherResult == null || otherResult.data == null){
             data.has_more = 0;
             return;
        }

        Data otherData = otherResult.data;
        List<Company> company = otherData.company;

        this.data.has_more =  otherData.has_more;
        this.data.page = otherData.page;
        if(company == null || company.isEmpty()){

        }else{
            // Rows are appended only when this result already holds a list; if data.company is
            // null the incoming rows are not kept.
            if(this.data.company != null){
                this.data.company.addAll(company);
            }
        }
    }
}
