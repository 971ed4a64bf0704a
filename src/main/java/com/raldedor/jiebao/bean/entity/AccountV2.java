/*
 * Models the second form of the account response: ZJBaseResult fields plus a Data payload of
 * member, company, area, team and agreement fields, each also reachable through plain getters and
 * setters. Data nests AgentBean, which holds three status beans of one shape: card, idcard and
 * pic. Every type here is a non-static inner class, so each object carries a reference to the one
 * enclosing it, from a status bean up to AccountV2.
 */
package com.raldedor.jiebao.bean.entity;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.io.Serializable;

public class AccountV2 extends ZJBaseResult implements NoProguard, Serializable {
    /**
     * Null until assigned, so reading any profile field first needs a non-null data.
     */
    public Data data;

    /**
     * Being a non-static inner class, Data can only be built through an existing AccountV2
     * (outer.new Data()). Each Data keeps that AccountV2 reachable while it is referenced.
     */
    public class Data implements NoProguard, Serializable {
        public String mobile;
        public String inviter_name;
        /**
         * Holds the card, idcard and pic status beans; null until set.
         */
        public AgentBean agent;
        public String wechat_number;
        public String company;
        public String avatar;
        public String area_name;
        public String zhiye_no;
        public String nick_name;
        public String name;
        public String default_company;
        /**
         * The int fields here default to 0 when never set, so a 0 from auth_status, service_year,
         * sex, district, serve_clients, employee_fixed_year or is_team_leader can't be told from
         * an unset value.
         */
        public int auth_status;
        public String area_code;
        public int service_year;
        public int sex;
        public String personal_light;
        public String company_code_xt;
        public String privacy_agreement;
        public String service_agreement;
        public String register_date;
        public String qr_code;
        public String work_no_xt;
        public String rank;
        public String company_code;
        /**
         * district is an int while area_code and area_name are strings; the two kinds are set
         * separately and nothing here keeps them consistent.
         */
        public int district;
        public String good_at;
        public String uid;
        public int serve_clients;
        public int employee_fixed_year;
        public String self_sign;
        public String team;
        public String work_no;
        /**
         * is_team_leader is an int flag, not a boolean, so any int value can be stored.
         */
        public int is_team_leader;

        /**
         * team_code's accessors sit above its declaration; Java allows this since method bodies
         * may use fields declared anywhere in the class.
         */
        public String getTeam_code() {
            return team_code;
        }

        public void setTeam_code(String team_code) {
            this.team_code = team_code;
        }

        /**
         * team_code and rank_code are public like the rest, so writes through the field and
         * through the setters reach the same storage.
         */
        public String team_code;
        public String rank_code;

        /**
         * Each getter below returns its field as is, and each setter stores its argument with no
         * check, so null strings and any int are accepted.
         */
        public String getMobile() {
            return mobile;
        }

        /**
         * setMobile overwrites the number held by the public mobile field; the two paths are
         * interchangeable.
         */
        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getInviter_name() {
            return inviter_name;
        }

        public void setInviter_name(String inviter_name) {
            this.inviter_name = inviter_name;
        }

        /**
         * Returns the live AgentBean, not a copy, so changes made through it show in this Data.
         */
        public AgentBean getAgent() {
            return agent;
        }

        /**
         * Replaces the whole AgentBean reference; passing null drops the card, idcard and pic
         * beans with it.
         */
        public void setAgent(AgentBean agent) {
            this.agent = agent;
        }

        public String getWechat_number() {
            return wechat_number;
        }

        public void setWechat_number(String wechat_number) {
            this.wechat_number = wechat_number;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public String getZhiye_no() {
            return zhiye_no;
        }

        public void setZhiye_no(String zhiye_no) {
            this.zhiye_no = zhiye_no;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDefault_company() {
            return default_company;
        }

        public void setDefault_company(String default_company) {
            this.default_company = default_company;
        }

        /**
         * auth_status is stored as a plain int; no range is enforced here.
         */
        public int getAuth_status() {
            return auth_status;
        }

        public void setAuth_status(int auth_status) {
            this.auth_status = auth_status;
        }

        public String getArea_code() {
            return area_code;
        }

        public void setArea_code(String area_code) {
            this.area_code = area_code;
        }

        public int getService_year() {
            return service_year;
        }

        public void setService_year(int service_year) {
            this.service_year = service_year;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getPersonal_light() {
            return personal_light;
        }

        public void setPersonal_light(String personal_light) {
            this.personal_light = personal_light;
        }

        /**
         * company_code_xt and work_no_xt are kept apart from company_code and work_no; the setters
         * for one pair leave the other pair untouched.
         */
        public String getCompany_code_xt() {
            return company_code_xt;
        }

        public void setCompany_code_xt(String company_code_xt) {
            this.company_code_xt = company_code_xt;
        }

        /**
         * The agreement fields are plain strings; no format is checked here.
         */
        public String getPrivacy_agreement() {
            return privacy_agreement;
        }

        public void setPrivacy_agreement(String privacy_agreement) {
            this.privacy_agreement = privacy_agreement;
        }

        public String getService_agreement() {
            return service_agreement;
        }

        public void setService_agreement(String service_agreement) {
            this.service_agreement = service_agreement;
        }

        /**
         * register_date is stored as a string, so no date parsing or validation happens in this
         * class.
         */
        public String getRegister_date() {
            return register_date;
        }

        public void setRegister_date(String register_date) {
            this.register_date = register_date;
        }

        public String getQr_code() {
            return qr_code;
        }

        public void setQr_code(String qr_code) {
            this.qr_code = qr_code;
        }

        public String getWork_no_xt() {
            return work_no_xt;
        }

        public void setWork_no_xt(String work_no_xt) {
            this.work_no_xt = work_no_xt;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getCompany_code() {
            return company_code;
        }

        public void setCompany_code(String company_code) {
            this.company_code = company_code;
        }

        public int getDistrict() {
            return district;
        }

        public void setDistrict(int district) {
            this.district = district;
        }

        public String getGood_at() {
            return good_at;
        }

        public void setGood_at(String good_at) {
            this.good_at = good_at;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        /**
         * serve_clients is a count kept as an int; the setter accepts negative values as well.
         */
        public int getServe_clients() {
            return serve_clients;
        }

        public void setServe_clients(int serve_clients) {
            this.serve_clients = serve_clients;
        }

        public int getEmployee_fixed_year() {
            return employee_fixed_year;
        }

        public void setEmployee_fixed_year(int employee_fixed_year) {
            this.employee_fixed_year = employee_fixed_year;
        }

        public String getSelf_sign() {
            return self_sign;
        }

        public void setSelf_sign(String self_sign) {
            this.self_sign = self_sign;
        }

        public String getTeam() {
            return team;
        }

        public void setTeam(String team) {
            this.team = team;
        }

        public String getWork_no() {
            return work_no;
        }

        public void setWork_no(String work_no) {
            this.work_no = work_no;
        }

        /**
         * Returns the int flag as stored; a caller treating it as a boolean must decide which
         * values count as true.
         */
        public int getIs_team_leader() {
            return is_team_leader;
        }

        public void setIs_team_leader(int is_team_leader) {
            this.is_team_leader = is_team_leader;
        }

        /**
         * rank_code is separate from rank; setting one never changes the other.
         */
        public String getRank_code() {
            return rank_code;
        }

        public void setRank_code(String rank_code) {
            this.rank_code = rank_code;
        }

        /**
         * Inner class of Data. Unlike the classes above it, it does not implement NoProguard; it
         * and the beans inside it are Serializable, so a Data with an agent serializes whole.
         */
        public class AgentBean implements Serializable {
            /**
             * Each of the three beans is null until set and is replaced, not merged, by its
             * setter.
             */
            public CardBean card;
            public IdcardBean idcard;
            public PicBean pic;

            /**
             * Returns the stored CardBean itself, so edits to it change this AgentBean's card.
             */
            public CardBean getCard() {
                return card;
            }

            public void setCard(CardBean card) {
                this.card = card;
            }

            public IdcardBean getIdcard() {
                return idcard;
            }

            public void setIdcard(IdcardBean idcard) {
                this.idcard = idcard;
            }

            public PicBean getPic() {
                return pic;
            }

            public void setPic(PicBean pic) {
                this.pic = pic;
            }

            /**
             * CardBean, IdcardBean and PicBean have the same four fields and accessors but are
             * distinct types, so one can't be assigned to another's field.
             */
            public class CardBean implements Serializable {
                public String msg;
                public String code;
                /**
                 * status is an int and defaults to 0; msg, code and text default to null.
                 */
                public int status;
                public String text;

                /**
                 * Accessors here just read or write the public fields, with no validation.
                 */
                public String getMsg() {
                    return msg;
                }

                public void setMsg(String msg) {
                    this.msg = msg;
                }

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }
            }

            /**
             * IdcardBean is inner to AgentBean, so it is built through an AgentBean (agent.new
             * IdcardBean()). Serializing it also writes the enclosing AgentBean, Data and
             * AccountV2.
             */
            public class IdcardBean implements Serializable {
                public String msg;
                public String code;
                public int status;
                public String text;

                public String getMsg() {
                    return msg;
                }

                public void setMsg(String msg) {
                    this.msg = msg;
                }

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                /**
                 * Returns 0 for a bean whose status was never set.
                 */
                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }
            }

            /**
             * Same shape as the other two beans; the enclosing-instance rule of IdcardBean applies
             * here too.
             */
            public class PicBean implements Serializable {
                public String msg;
                public String code;
                public int status;
                public String text;

                public String getMsg() {
                    return msg;
                }

                public void setMsg(String msg) {
                    this.msg = msg;
                }

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public String getText() {
                    return text;
                }

                /**
                 * Stores text as given; null is accepted.
                 */
                public void setText(String text) {
                    this.text = text;
                }
            }
        }
    }
}
