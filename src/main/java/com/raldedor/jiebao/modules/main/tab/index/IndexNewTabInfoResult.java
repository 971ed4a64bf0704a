/*
 * Holds the parsed reply for the home tab. It is a ZJBaseResult whose data member gathers banners,
 * icons, two product lists, customer-source entries, a live-stream list, an achiev block, news,
 * messages and the user profile. Each part is a plain holder of public fields with no links
 * between parts, so a reader walks from data down to the part it needs. Most nested types are
 * inner classes and need an enclosing IndexNewTabInfoResult to be created, while Icon, ClassList,
 * Achiev and User are static and stand alone. The only logic is in ClassListItem, which classifies
 * an entry by its status and type codes, and in Achiev.getTeam_rank.
 */
package com.raldedor.jiebao.modules.main.tab.index;

import android.text.TextUtils;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.modules.main.tab.index.item.huoke.HuokeResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页信息
 */
public class IndexNewTabInfoResult extends ZJBaseResult {

    /**
     * Body of the reply. It starts null, so code reading a failed or empty reply must check it
     * before reaching any part.
     */
    public Data data;

    /**
     * Data is an inner class, so creating one needs an enclosing IndexNewTabInfoResult instance.
     * Only banner and icon start as empty lists; every other field starts null.
     */
    public class Data implements NoProguard, Serializable {
        /**
         * Because it starts as an empty list, callers can iterate banners without a null check,
         * unless something assigns null over it.
         */
        public List<minBanner> banner = new ArrayList<>();//首页幻灯片
        public List<Icon> icon = new ArrayList<>();//图标列表
        /**
         * productList and customProduct both hold products but use different item types:
         * ProductList has pic and cover_img, while CustomProduct has img and a tag list.
         */
        public List<ProductList> productList;
        public List<CustomProduct> customProduct;
        public CustomerSource customer_source;
        /**
         * Holds a landing url plus entries that ClassListItem classifies by status and type.
         */
        public ClassList classlist;//直播列表
        public Achiev achiev;
        public News news;
        public String service_tel;
        public Message message;
        public User user;
        /**
         * userInfo reuses Account.Data rather than a type from this file, so it sits beside user
         * with a separate shape.
         */
        public Account.Data userInfo;
    }

    /**
     * Nothing here ties unread_num to lists, so the count need not equal the list size.
     */
    public class Message implements NoProguard, Serializable {
        public int unread_num;
        public List<MessageItem> lists;
    }

    public class MessageItem implements NoProguard, Serializable {
        public String title;
        public String img;
        /**
         * create_at is kept as a string; no date parsing happens here.
         */
        public String create_at;
    }

    /**
     * News splits into two lists whose item types, SendWord and Information, carry identical
     * fields.
     */
    public class News implements NoProguard, Serializable {
        public List<SendWord> send_word;
        public List<Information> information;
    }

    /**
     * SendWord and Information share the same five string fields; reader_number is held as a
     * string, not a number.
     */
    public class SendWord implements NoProguard, Serializable {
        public String thumb;
        public String title;
        public String mini_title;
        public String reader_number;
        public String url;
    }

    public class Information implements NoProguard, Serializable {
        public String thumb;
        public String title;
        public String mini_title;
        public String reader_number;
        public String url;
    }

    /**
     * The lower-case type name is used as it stands; in this file only Data.banner refers to it.
     */
    public class minBanner implements NoProguard, Serializable {
        public String pic;
        public String title;
        public String url;

    }

    /**
     * Icon is static, unlike most of its siblings, so it can be built without an enclosing result.
     */
    public static class Icon implements NoProguard, Serializable {
        public String url;
        public String title;
        public String pic;
        /**
         * key is the only int in Icon, and nothing here restricts its values.
         */
        public int key;
    }

    /**
     * ProductList implements only NoProguard, not Serializable. is_max_pic is a string, not a
     * boolean.
     */
    public class ProductList implements NoProguard {
        public String title;
        public String sub_title;
        public String price;
        public String url;
        public String pic;
        public String cover_img;
        public String is_max_pic;
        public String activity_subsidies;
        public String commission_text;
    }

    /**
     * tag holds zero or more label strings; it starts null rather than empty.
     */
    public class CustomProduct implements NoProguard, Serializable {
        public String title;
        public String sub_title;
        public String price;
        public String url;
        public String img;
        public List<String> tag;
    }

    /**
     * infoList reuses HuokeResult.ListData items, and tags pairs string ids with display names.
     */
    public class CustomerSource implements NoProguard {
        public List<HuokeResult.ListData> infoList;
        public List<Tags> tags;
    }

    /**
     * Both id and name are strings, so ids compare as text.
     */
    public class Tags implements NoProguard {
        public String id;
        public String name;
    }

    /**
     * Static holder pairing a url with its list entries.
     */
    public static class ClassList implements NoProguard {
        public String url;
        public List<ClassListItem> list;
    }


    /**
     * status and type are independent codes. type 0 marks a live entry, and status gives its phase
     * as read by the four methods below.
     */
    public class ClassListItem implements NoProguard {
        public String title;
        public String pic;
        public String url;
        /**
         * Read by isAnnounce (-1), isLiving (0) and isHistory (1); any other value makes all three
         * return false.
         */
        public int status;
        public int type;//0 表示直播

        /**
         * 是否是直播预告
         */
        public boolean isAnnounce() {
            // Only status -1 yields true. isLive is unaffected because it reads type.
            return -1 == status;
        }

        /**
         * 是否是历史纪录
         */
        public boolean isHistory() {
            // Only status 1 yields true. For example, status 1 gives false from isAnnounce and
            // isLiving.
            return 1 == status;
        }

        /**
         * 是否是直播
         */
        public boolean isLive() {
            // This reads type, not status. An entry with type 0 and status 1 has isLive true,
            // isHistory true and isLiving false.
            return type == 0;
        }

        /**
         * 是否正在直播
         */
        public boolean isLiving() {
            // This reads status only. An entry with type 1 and status 0 returns true here while
            // isLive returns false, so callers wanting a running live stream must check both.
            return status == 0;
        }
    }

    /**
     * Static holder whose public fields are also reached through getters and setters. month_fry is
     * an int; the other three fields are strings.
     */
    public static class Achiev implements NoProguard, Serializable {
        public int month_fry;
        public String new_customer;
        public String new_insurance_policy;
        public String team_rank;

        public int getMonth_fry() {
            return month_fry;
        }

        public void setMonth_fry(int month_fry) {
            this.month_fry = month_fry;
        }

        public String getNew_customer() {
            return new_customer;
        }

        public void setNew_customer(String new_customer) {
            this.new_customer = new_customer;
        }

        public String getNew_insurance_policy() {
            return new_insurance_policy;
        }

        public void setNew_insurance_policy(String new_insurance_policy) {
            this.new_insurance_policy = new_insurance_policy;
        }

        public String getTeam_rank() {
            // Null and "" both come back as "", so the rank can be shown without a null check.
            // Every other getter in this file returns its field unchanged.
            return TextUtils.isEmpty(team_rank) ? "" : team_rank;
        }

        public void setTeam_rank(String team_rank) {
            this.team_rank = team_rank;
        }
    }

    /**
     * Static profile holder. Each accessor reads or writes the public field of the same name, with
     * no checks or conversion.
     */
    public static class User implements NoProguard, Serializable {
        //	个人用户信息
        public String member_position;
        public String member_name;
        public String mid;
        public String key;
        public String mobile;
        public String nick_name;
        public String avatar;
        /**
         * sex is an int code, and nothing here maps it to text.
         */
        public int sex;
        public String id_card;
        public String join_at;
        public String company_code;
        public String company;
        public String good_at;
        public String self_sign;
        public String rank_code;
        public String team_name;
        public String qr_code;
        public String invite_url;
        /**
         * The int fields from auth_status to user_type are codes or flags that this class never
         * interprets.
         */
        public int auth_status;
        public int friend_status;
        public int has_pay_password;
        public int has_password;
        /**
         * is_team_leader and team_leader are separate int fields with separate accessors, so
         * setting one leaves the other unchanged.
         */
        public int is_team_leader;
        public int user_type;
        public String team_url;
        public String register_date;
        public String share_url;
        public String wechat_number;
        public String email;
        public String level;
        public int service_year;
        public String member_type;
        public int friend_count;
        public String personal_light;
        public String work_no;
        public int team_leader;
        public String institutions;
        public String employee_fixed_year;
        public String company_region;
        public String company_city;
        public String company_province;
        public String company_address;
        /**
         * agent may be null; nothing in this class creates an AgentBean.
         */
        public AgentBean agent; // 代理人资格
        /**
         * This boolean's getter is isHasBranch, following the JavaBean is-prefix for booleans.
         */
        public boolean hasBranch;

        public String service_agreement;
        public String privacy_agreement;

        /**
         * Static bean with three parts that have the same four fields but are kept as three
         * distinct types.
         */
        public static class AgentBean {
            public CardBean card;
            public IdcardBean idcard;
            public PicBean pic;

            public void setIdcard(IdcardBean idcard) {
                this.idcard = idcard;
            }

            public CardBean getCard() {
                return card;
            }

            public IdcardBean getIdcard() {
                return idcard;
            }

            public PicBean getPic() {
                return pic;
            }

            public void setCard(CardBean card) {
                this.card = card;
            }

            public void setPic(PicBean pic) {
                this.pic = pic;
            }

            /**
             * CardBean has the same fields as IdcardBean and PicBean, but Java does not treat the
             * three as interchangeable types.
             */
            public static class CardBean {
                public int status;
                public String text;
                public String code;
                public String msg;

                public int getStatus() {
                    return status;
                }

                public String getText() {
                    return text;
                }

                public String getCode() {
                    return code;
                }

                public String getMsg() {
                    return msg;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public void setMsg(String msg) {
                    this.msg = msg;
                }
            }

            public static class IdcardBean {
                public int status;
                public String text;
                public String code;
                public String msg;

                public int getStatus() {
                    return status;
                }

                public String getText() {
                    return text;
                }

                public String getCode() {
                    return code;
                }

                public String getMsg() {
                    return msg;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public void setMsg(String msg) {
                    this.msg = msg;
                }
            }

            public static class PicBean {
                public int status;
                public String text;
                public String code;
                public String msg;

                public int getStatus() {
                    return status;
                }

                public String getText() {
                    return text;
                }

                public String getCode() {
                    return code;
                }

                public String getMsg() {
                    return msg;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public void setMsg(String msg) {
                    this.msg = msg;
                }
            }
        }

        /**
         * Returns the held reference itself, so changes made through it show in this User.
         */
        public AgentBean getAgent() {
            return agent;
        }

        public void setAgent(AgentBean agent) {
            this.agent = agent;
        }

        public boolean isHasBranch() {
            return hasBranch;
        }

        public void setHasBranch(boolean hasBranch) {
            this.hasBranch = hasBranch;
        }

        public int getUser_type() {
            return user_type;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }


        public String getCompany_region() {
            return company_region;
        }

        public void setCompany_region(String company_region) {
            this.company_region = company_region;
        }

        public String getCompany_city() {
            return company_city;
        }

        public void setCompany_city(String company_city) {
            this.company_city = company_city;
        }

        public String getCompany_province() {
            return company_province;
        }

        public void setCompany_province(String company_province) {
            this.company_province = company_province;
        }

        public String getCompany_address() {
            return company_address;
        }

        public void setCompany_address(String company_address) {
            this.company_address = company_address;
        }

        public int getIs_team_leader() {
            return is_team_leader;
        }

        public void setIs_team_leader(int is_team_leader) {
            this.is_team_leader = is_team_leader;
        }

        /**
         * getMember_position and setMember_position are separated by the team_leader accessors but
         * act on the same field.
         */
        public String getMember_position() {
            return member_position;
        }

        /**
         * Reads team_leader, not is_team_leader.
         */
        public int getTeam_leader() {
            return team_leader;
        }

        public void setTeam_leader(int team_leader) {
            this.team_leader = team_leader;
        }

        public void setMember_position(String member_position) {
            this.member_position = member_position;
        }

        public String getMember_name() {
            return member_name;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getId_card() {
            return id_card;
        }

        public void setId_card(String id_card) {
            this.id_card = id_card;
        }

        public String getJoin_at() {
            return join_at;
        }

        public void setJoin_at(String join_at) {
            this.join_at = join_at;
        }

        public String getCompany_code() {
            return company_code;
        }

        public void setCompany_code(String company_code) {
            this.company_code = company_code;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getGood_at() {
            return good_at;
        }

        public void setGood_at(String good_at) {
            this.good_at = good_at;
        }

        public String getSelf_sign() {
            return self_sign;
        }

        public void setSelf_sign(String self_sign) {
            this.self_sign = self_sign;
        }

        public String getRank_code() {
            return rank_code;
        }

        public void setRank_code(String rank_code) {
            this.rank_code = rank_code;
        }

        public String getTeam_name() {
            return team_name;
        }

        public void setTeam_name(String team_name) {
            this.team_name = team_name;
        }

        public String getQr_code() {
            return qr_code;
        }

        public void setQr_code(String qr_code) {
            this.qr_code = qr_code;
        }

        public String getInvite_url() {
            return invite_url;
        }

        public void setInvite_url(String invite_url) {
            this.invite_url = invite_url;
        }

        public int getAuth_status() {
            return auth_status;
        }

        public void setAuth_status(int auth_status) {
            this.auth_status = auth_status;
        }

        public int getFriend_status() {
            return friend_status;
        }

        public void setFriend_status(int friend_status) {
            this.friend_status = friend_status;
        }

        public int getHas_pay_password() {
            return has_pay_password;
        }

        public void setHas_pay_password(int has_pay_password) {
            this.has_pay_password = has_pay_password;
        }

        public int getHas_password() {
            return has_password;
        }

        public void setHas_password(int has_password) {
            this.has_password = has_password;
        }

        public String getTeam_url() {
            return team_url;
        }

        public void setTeam_url(String team_url) {
            this.team_url = team_url;
        }

        public String getRegister_date() {
            return register_date;
        }

        public void setRegister_date(String register_date) {
            this.register_date = register_date;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getWechat_number() {
            return wechat_number;
        }

        public void setWechat_number(String wechat_number) {
            this.wechat_number = wechat_number;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public int getService_year() {
            return service_year;
        }

        public void setService_year(int service_year) {
            this.service_year = service_year;
        }

        public String getMember_type() {
            return member_type;
        }

        public void setMember_type(String member_type) {
            this.member_type = member_type;
        }

        public int getFriend_count() {
            return friend_count;
        }

        public void setFriend_count(int friend_count) {
            this.friend_count = friend_count;
        }

        public String getPersonal_light() {
            return personal_light;
        }

        public void setPersonal_light(String personal_light) {
            this.personal_light = personal_light;
        }

        public String getWork_no() {
            return work_no;
        }

        public void setWork_no(String work_no) {
            this.work_no = work_no;
        }

        public String getInstitutions() {
            return institutions;
        }

        public void setInstitutions(String institutions) {
            this.institutions = institutions;
        }

        public String getEmployee_fixed_year() {
            return employee_fixed_year;
        }

        public void setEmployee_fixed_year(String employee_fixed_year) {
            this.employee_fixed_year = employee_fixed_year;
        }

        /**
         * service_agreement and privacy_agreement are set outside this class and returned
         * unchanged, possibly null.
         */
        public String getService_agreement() {
            return service_agreement;
        }

        public void setService_agreement(String service_agreement) {
            this.service_agreement = service_agreement;
        }

        public String getPrivacy_agreement() {
            return privacy_agreement;
        }

        public void setPrivacy_agreement(String privacy_agreement) {
            this.privacy_agreement = privacy_agreement;
        }

    }


}
