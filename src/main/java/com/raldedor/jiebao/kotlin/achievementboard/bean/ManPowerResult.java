/*
 * Carries the manpower board response: team headcount, members added this month and today with a
 * chart, monthly activity counts and rate with a chart, per-company activity ratios and a paged
 * list of per-company rows. Its overrides follow the same ZJBaseListResult paging contract as the
 * premium result: data.company is the element list, data.page serves as the last id, has_more
 * equal to 1 means more pages, and mergeData appends a later page. A null data reads as an empty,
 * final page.
 */
package com.raldedor.jiebao.kotlin.achievementboard.bean;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;

import java.util.List;

public class ManPowerResult extends ZJBaseListResult<ManPowerResult,ManPowerResult.Company> implements NoProguard {

    public Data data;

    public class Data implements NoProguard{

        public int has_more;//有更多不
        public int page;


        public ManPower manpower;
        public ManPowerActive manpower_active;
        public List<CompanyRatio> company_ratio;
        public List<Company> company;


    }



    public class ManPower implements NoProguard{

        public String total;//团队人力总数
        public String month;//本月新增人力数
        public String day;//今天新增人力数

        public ChartData day_detail;

    }

    public class ManPowerActive implements NoProguard{

        public String month_active;//本月活跃人
        public String month_add;//本月新增人数
        public String month_active_ratio;//本月活跃率
        public ChartData month_active_detail;


    }
    public class CompanyRatio implements NoProguard{

        public String ratio;//活跃比例
        public String describe;//描述

    }

    public class Company implements NoProguard{
        public String company_id;//公司id
        public String company_name;//公司名称
        public String total_manpower_add;//团队人力
        public String yue_manpower_add;//本月人力
        public String day_manpower_add;//今日人力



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
        // Any value other than exactly 1 is treated as no further page.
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
     * The newer page's has_more and page replace this one's before its rows are examined, so an
     * empty page still carries the paging state, while a null page or payload forces has_more to
     * 0. Rows are appended only onto an existing list, so when this result's company list is null
     * the incoming rows are not kept.
     */
    @Override
    public void mergeData(ManPowerResult otherResult) {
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
            if(this.data.company != null){
                this.data.company.addAll(company);
            }
        }
    }
}
