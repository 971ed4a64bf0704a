package com.raldedor.jiebao.modules.main.tab.business;

import com.elrinex.utils.NoProguard;

import java.io.Serializable;

/**
 * One to-do of the business tab's calendar: its event code, name, type, description, the day it
 * falls on ("yyyy-MM-dd") and who it concerns.
 */
public class EventData implements NoProguard, Serializable {
    public String name;
    public String avatar;
    public String date;
    public String Zj_EventCode;
    public String Zj_EventName;
    public String Zj_EventTypeName;
    public String Zj_EventDescription;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDate() {
        return date;
    }

    public String getZj_EventCode() {
        return Zj_EventCode;
    }

    public String getZj_EventName() {
        return Zj_EventName;
    }

    public String getZj_EventTypeName() {
        return Zj_EventTypeName;
    }

    public String getZj_EventDescription() {
        return Zj_EventDescription;
    }
}
