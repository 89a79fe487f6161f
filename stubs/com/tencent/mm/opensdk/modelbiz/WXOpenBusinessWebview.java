package com.tencent.mm.opensdk.modelbiz;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;

import java.util.HashMap;

/** Stand-in for the WeChat OpenSDK's business web-view request (e.g. a pay contract page). */
public final class WXOpenBusinessWebview {

    public static final class Req extends BaseReq {
        /** Command number of this request in the stand-in. */
        public static final int COMMAND_OPEN_BUSINESS_WEBVIEW = 25;

        public int businessType;
        public HashMap<String, String> queryInfo;

        @Override
        public int getType() {
            return COMMAND_OPEN_BUSINESS_WEBVIEW;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putInt("_wxapi_open_business_webview_business_type", businessType);
            bundle.putSerializable("_wxapi_open_business_webview_query_info", queryInfo);
        }
    }
}
