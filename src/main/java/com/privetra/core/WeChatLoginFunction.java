package com.privetra.core;

import com.privetra.account.entity.UserEntity;

import org.json.JSONObject;

/**
 * kind picks one step of a login chain. Every step fills or reads the same entity.
 */
public final class WeChatLoginFunction implements Mapper {

    public final int kind;
    public final UserEntity entity;

    public WeChatLoginFunction(int kind, UserEntity entity) {
        this.kind = kind;
        this.entity = entity;
    }

    @Override
    public Object apply(Object o) throws Throwable {

        switch (kind) {
            case 0: {
                // Malformed JSON throws from the constructor, and so does a reply without the token
                // or the openid (WeChat's error reply), which ends the chain in its error handler.
                // A missing unionid is left unset.
                JSONObject jsonObject = new JSONObject((String) o);
                entity.token = jsonObject.getString("access_token");
                entity.sourceID = jsonObject.getString("openid");
                try {
                    entity.unionID = jsonObject.getString("unionid");
                } catch (Exception ignore) {
                }
                return entity;
            }

            case 1: {
                UserEntity userEntity = (UserEntity) o;
                // The URL uses the token and sourceID from step 0, so step 0 must run first on
                // this same entity.
                String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + entity.token +
                        "&openid=" + entity.sourceID;
                return HttpUtils.get(url);
            }

            default: {
                // A missing key stops filling at that field, but fields already set are kept. sex
                // is read as an int.
                JSONObject jsonObject = new JSONObject((String) o);
                try {
                    entity.avatar = jsonObject.getString("headimgurl");
                    entity.nickName = jsonObject.getString("nickname");
                    entity.gender = jsonObject.getInt("sex");
                } catch (Exception ignore) {
                }
                return entity;
            }
        }
    }

}
