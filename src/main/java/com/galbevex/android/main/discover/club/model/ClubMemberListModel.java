/*
 * Holds one row of a club member list, as delivered inside the PageInfo that
 * ClubMemberDataSource.list and list4Management pass to onSuccess. It carries the membership id,
 * status, join description and join time, plus the member user's id, nickname and avatar URL, each
 * behind a plain getter and setter with no logic.
 */
package com.galbevex.android.main.discover.club.model;

import java.util.Date;

public class ClubMemberListModel {

    /**
     * 成员Id
     */
    private Long id;

    /**
     * 加入描述
     */
    private String joinDesc;

    /**
     * 加入时间
     */
    private Date joinTime;

    /**
     * 成员用户Id
     */
    private Long memberUserId;

    /**
     * 成员用户昵称
     */
    private String memberUserNickname;

    /**
     * 成员用户头像地址
     */
    private String memberUserAvatarUrl;

    /**
     * 成员状态
     */
    private Integer status;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getJoinDesc() {
        return joinDesc;
    }

    public void setJoinDesc(String joinDesc) {
        this.joinDesc = joinDesc;
    }

    public Date getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(Date joinTime) {
        this.joinTime = joinTime;
    }

    public Long getMemberUserId() {
        return memberUserId;
    }

    public void setMemberUserId(Long memberUserId) {
        this.memberUserId = memberUserId;
    }

    public String getMemberUserNickname() {
        return memberUserNickname;
    }

    public void setMemberUserNickname(String memberUserNickname) {
        this.memberUserNickname = memberUserNickname;
    }

    public String getMemberUserAvatarUrl() {
        return memberUserAvatarUrl;
    }

    public void setMemberUserAvatarUrl(String memberUserAvatarUrl) {
        this.memberUserAvatarUrl = memberUserAvatarUrl;
    }

    /**
     * status is a boxed Integer, so it is null until it is set, and unboxing it to an int without
     * a null check throws a NullPointerException.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
