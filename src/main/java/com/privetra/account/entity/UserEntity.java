/*
 * User account model, serializable and cloneable, used both as local state and for server
 * exchange. Server replies are merged with copyServerField, which overwrites profile, count and
 * identity fields but keeps source, relationship, token, expires and deviceID. forServerUser
 * builds a trimmed upload copy with the current device id. valid needs all three identity strings,
 * and clear nulls exactly those. Several setters return this so calls can chain.
 */
package com.privetra.account.entity;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.privetra.core.AppContext;
import com.privetra.core.DeviceInfo;

@Keep
public class UserEntity extends SocialBaseListItem implements Cloneable {

    /**
     * Part of the serialized form; changing it makes earlier serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 2L;

    /**
     * Null or empty gives OTHER; the first Chinese character or "man" in any case gives MAN; the
     * second character or "women" in any case gives WOMAN; anything else gives OTHER. Example:
     * "MAN" gives 1, "Women" gives 2.
     */
    public static int getGenderByString(String gender) {
        if (TextUtils.isEmpty(gender)) {
            return GenderType.OTHER;
        } else if ("男".equals(gender) || gender.equalsIgnoreCase("man")) {
            return GenderType.MAN;
        } else if ("女".equals(gender) || gender.equalsIgnoreCase("women")) {
            return GenderType.WOMAN;
        } else {
            return GenderType.OTHER;
        }
    }

    /** 男、女、 other(未设置) */
    public int gender;
    /**
     * Holds a SourceType code; copyServerField does not take it over.
     */
    public int source;
    public int relationship;
    private int role;
    /**
     * Membership level: 2 is gold and 1 is diamond, so isVIP is true only for 1 or 2.
     */
    private int validType;

    public String sourceID;
    public String unionID;
    public String token;
    public String expires;

    public String nickName;
    public String describe;
    public String audioDescribe;
    public String avatar;
    public String phone;
    public String inviteCode;
    public String deviceID;

    public long likedCount;
    public long statusCount;
    public long followerCount;
    public long followingCount;

    /**
     * Nulls the three fields valid checks, so valid returns false afterwards while profile data
     * stays.
     */
    public void clear() {
        inviteCode = null;
        unionID = null;
        sourceID = null;
    }

    public UserEntity() {
    }

    /**
     * Keeps the credentials as given; every other field stays zero or null.
     */
    public UserEntity(String sourceId, String source_token, String expires_token) {
        sourceID = sourceId;
        token = source_token;
        expires = expires_token;
    }

    public int getValidType() {
        return validType;
    }

    public boolean isGoldVIP() {
        return validType == 2;
    }

    private boolean isDiamondVIP() {
        return validType == 1;
    }

    public boolean isVIP() {
        return isGoldVIP() || isDiamondVIP();
    }

    public UserEntity setGender(@GenderType int gender) {
        this.gender = gender;
        return this;
    }

    public UserEntity setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
        return this;
    }

    public UserEntity setStatusCount(long statusCount) {
        this.statusCount = statusCount;
        return this;
    }

    public UserEntity setLikedCount(long likedCount) {
        this.likedCount = likedCount;
        return this;
    }

    public UserEntity setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public UserEntity setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAudioDescribe(String audioDescribe) {
        this.audioDescribe = audioDescribe;
    }

    public UserEntity setSource(@SourceType int source) {
        this.source = source;
        return this;
    }

    /**
     * Null input is ignored. Fields not listed here (source, relationship, token, expires,
     * deviceID) keep their local values, so token and expires survive a profile refresh.
     */
    public void copyServerField(UserEntity other) {
        if (other == null) {
            return;
        }
        setId(other.getId());
        describe = other.describe;
        phone = other.phone;
        audioDescribe = other.audioDescribe;
        avatar = other.avatar;
        statusCount = other.statusCount;
        likedCount = other.likedCount;
        followingCount = other.followingCount;
        followerCount = other.followerCount;
        nickName = other.nickName;
        gender = other.gender;
        inviteCode = other.inviteCode;
        validType = other.validType;
        role = other.role;
        sourceID = other.sourceID;
        unionID = other.unionID;
    }

    /**
     * True only when inviteCode, sourceID and unionID are all non-null and non-empty; an empty
     * unionID alone makes it false.
     */
    public boolean valid() {
        return !TextUtils.isEmpty(inviteCode)
            && !TextUtils.isEmpty(sourceID)
            && !TextUtils.isEmpty(unionID);
    }

    /**
     * Compact log form {sourceID,validType,nickName}; null fields print as "null".
     */
    public String shortString() {
        StringBuilder buf = new StringBuilder()
            .append("{")
            .append(sourceID)
            .append(",")
            .append(validType)
            .append(",")
            .append(nickName)
            .append("}");
        return buf.toString();
    }

    /**
     * New instance holding only identity, source and display fields; id, counts, phone, describe,
     * token and validType stay at defaults, and deviceID is read from the device rather than
     * copied.
     */
    public UserEntity forServerUser() {
        UserEntity user = new UserEntity();
        user.gender = gender;
        user.source = source;
        user.sourceID = sourceID;
        user.unionID = unionID;
        user.inviteCode = inviteCode;
        user.nickName = nickName;
        user.avatar = avatar;
        user.audioDescribe = audioDescribe;
        user.deviceID = DeviceInfo.instance.getDeviceId(AppContext.context);
        return user;
    }

    /**
     * Shallow copy via Object.clone, which works because the class implements Cloneable; String
     * fields are shared between copies, and null comes back only if cloning is refused.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Prints every field declared here, token and expires included; id and time from the base
     * class are not part of it.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("UserEntity{");
        sb.append("gender=").append(gender);
        sb.append(", source=").append(source);
        sb.append(", relationship=").append(relationship);
        sb.append(", role=").append(role);
        sb.append(", validType=").append(validType);
        sb.append(", sourceID='").append(sourceID).append('\'');
        sb.append(", unionID='").append(unionID).append('\'');
        sb.append(", token='").append(token).append('\'');
        sb.append(", expires='").append(expires).append('\'');
        sb.append(", nickName='").append(nickName).append('\'');
        sb.append(", describe='").append(describe).append('\'');
        sb.append(", audioDescribe='").append(audioDescribe).append('\'');
        sb.append(", avatar='").append(avatar).append('\'');
        sb.append(", inviteCode='").append(inviteCode).append('\'');
        sb.append(", deviceID='").append(deviceID).append('\'');
        sb.append(", likedCount=").append(likedCount);
        sb.append(", statusCount=").append(statusCount);
        sb.append(", followerCount=").append(followerCount);
        sb.append(", followingCount=").append(followingCount);
        sb.append('}');
        return sb.toString();
    }
}
