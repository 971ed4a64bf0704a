/*
 * Row holder for the COMPANY table: five public boxed fields, a constructor that sets them all in
 * declaration order, and a getter and setter for each. The boxed types let every column carry
 * null. The fields can be reached both directly and through the accessors.
 */
package com.green.dao;

import com.elrinex.utils.NoProguard;

/**
 * Entity mapped to table "COMPANY".
 */
public class Company implements NoProguard {

    public Long id;
    public Integer cid;
    public Integer status;
    public Integer tid;
    public String name;

    public Company(Long id, Integer cid, Integer status, Integer tid, String name) {
        this.id = id;
        this.cid = cid;
        this.status = status;
        this.tid = tid;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getCid() {
        return cid;
    }

    public void setCid(Integer cid) {
        this.cid = cid;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getTid() {
        return tid;
    }

    public void setTid(Integer tid) {
        this.tid = tid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
