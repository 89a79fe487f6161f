/*
 * Adds a fixed User-Agent header and a shared set of common parameters to each outgoing request. A
 * GET request gets the parameters in its URL query, and the whole URL is then signed with the app
 * key and secret. Any other request is resent as POST. A form body is rebuilt with its own fields
 * followed by the common parameters and is sent unsigned. Any other body is read as a JSON object;
 * the common parameters are nested under "commonParam", the app key is added, an MD5 signature
 * over the map is added, and the result is sent as JSON.
 */
package com.privetra.core;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Request$Builder;

import org.greenrobot.eventbus.NoSubscriberEvent;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求方法拦截器， 实现请求方法签名
 */
public final class RequestSignInterceptor implements RequestInterceptor {

    /**
     * Content type for the rebuilt JSON body.
     */
    public static final ByteSource JSON_MEDIA_TYPE = ByteSource.parse("application/json; charset=utf-8");

    @Override
    public final HttpResponse intercept(Transport transport) throws IOException {
        LinkedHashMap params;

        //求请求对象
        Request request = transport.request();

        //新建请求头
        Request$Builder builder = request.newBuilder();
        //添加必传的头
        builder.addHeader("User-Agent", "Android UA");
        //获取当前的URL
        HttpUrl httpUrl = request.url;
        //判断是否是GET请求
        if ("GET".equals(request.method)) {
            String urlStr = httpUrl.url;
            // The existing URL text, including any query, is the start of the new URL; the common
            // parameters are appended to it.
            StringBuilder stringBuilder = InterpolationUtil.newBuilder(urlStr);
            //获取网络的参数
            params = QueryParams.INSTANCE.build(true);
            //添加网络地址
            if (!TextUtils.isEmpty(AppUtils.deviceId)) {
                // The device id is added only when it is non-empty, so the parameter is absent
                // rather than blank.
                params.put("net_address", AppUtils.deviceId);
            }
            //生成查询参数
            String p = CommonUtils3.buildQueryString(params, CommonUtils3.hasQueryParam(urlStr));
            //添加到URL
            stringBuilder.append(p);
            //构建URL
            String str = stringBuilder.toString();
            //设置方法
            builder.method("GET", null);
            //获取密钥
            String key = (String) ((ConfigImpl) AppUtils.sessionHolder).appKey;
            //判断是否为空，为空就用默认的
            key = TextUtils.isEmpty(key) ? AnimationTask.decode("GNhIgxrBRLhsxo6t56TmOAFYOovKtImFSDCBLJ8CKuo=") : key;
            //添加新的URL
            builder.url(CommonUtils3.signUrl(str, key, ((ConfigImpl) AppUtils.sessionHolder).appSecret()));
            //执行
            return transport.execute(builder.build());
        }
        //不是GET请求
        else {
            //获取网络的参数
            params = QueryParams.INSTANCE.build(true);
            //添加网络地址
            if (!TextUtils.isEmpty(AppUtils.deviceId)) {
                params.put("net_address", AppUtils.deviceId);
            }
            //新的表单请求
            NoSubscriberEvent noSubscriberEvent = new NoSubscriberEvent(22);
            //判断请求的类型
            Payload requestBody = (Payload) request.body;
            //表单请求
            if (requestBody instanceof FormPayload) {
                //强制转换
                FormPayload formBody = (FormPayload) requestBody;
                //需要先加入表单的值
                for (int i = 0; i < formBody.names.size(); i++) {
                    noSubscriberEvent.add((String) formBody.names.get(i), (String) formBody.values.get(i));
                }
                //循环添加公共参数
                for (Object k : params.keySet()) {
                    //添加参数
                    noSubscriberEvent.add(k.toString(), params.get(k).toString());
                }
                //重新设置URL
                builder.url(httpUrl.url);
                //重新设置表单
                builder.method("POST", new FormPayload((List) noSubscriberEvent.payload, (List) noSubscriberEvent.extra));
                return transport.execute(builder.build());
            }
            //参数请求
            else {
                //当成Json来处理
                //直接获取参数
                ByteSink sink = new ByteSink();
                // The body is copied into a buffer and read as UTF-8 text so it can be parsed. It
                // must be a JSON object.
                requestBody.writeTo(sink);
                String j = sink.readUtf8();
                try {
                    //将字符串转换成Map
                    JSONObject origin = new JSONObject(j);
                    HashMap objectMap = CommonUtils.jsonObjectToMap(origin);
                    //添加到请求参数
                    objectMap.put("commonParam", params);
                    //序列化工具
                    Gson gson = ToastHelper.gson;
                    //获取密钥
                    String key = (String) ((ConfigImpl) AppUtils.sessionHolder).appKey;
                    //判断是否为空，为空就用默认的
                    key = TextUtils.isEmpty(key) ? AnimationTask.decode("GNhIgxrBRLhsxo6t56TmOAFYOovKtImFSDCBLJ8CKuo=") : key;
                    //签名
                    String sessionSecret = ((ConfigImpl) AppUtils.sessionHolder).appSecret();
                    //添加到结果对象中
                    objectMap.put("appKey", key);
                    //计算签名
                    String sgin = CommonUtils3.md5Sign(sessionSecret, objectMap);
                    //添加到结果中
                    objectMap.put("sign", sgin);
                    //序列化
                    j = gson.toJson(objectMap);
                    //重新设置表单
                    builder.method("POST", Payload.create(JSON_MEDIA_TYPE, j));
                    //执行
                    return transport.execute(builder.build());
                } catch (JSONException e) {
                    // A body that is not a valid JSON object fails here as an unchecked exception
                    // instead of an IOException.
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
