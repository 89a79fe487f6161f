/*
 * Applies a coupon or invite code on the pay screen once the server answers. onResponse parses a
 * list of CouponC, stamps the entered code on each entry and totals their money for a toast. It
 * then feeds the list to the cached ColorsProducts in VipManager.productAndVip and asks the
 * holder's PayActivity to render products again. A null result or null data shows no toast and is
 * only reported to MobclickAgent when TrackingUploader.enabled; other nonzero codes show the code.
 */
package com.privetra.money.pay;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.privetra.money.pay.entity.ProductAndVip;
import com.privetra.money.pay.entity.accountless.ColorsProducts;
import com.privetra.money.pay.entity.coupon.CouponC;
import com.privetra.net.result.Result;
import com.privetra.core.ActivityHolder;
import com.privetra.core.AppUtil;
import com.privetra.core.CurrentAppHelper;
import com.privetra.core.GsonHolder;
import com.privetra.core.InterpolationUtil;
import com.privetra.core.ResultCallback2;
import com.privetra.core.TrackingUploader;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.List;

public final class CouponCallback implements ResultCallback2
{
    public final ActivityHolder holder;
    public final String couponCode;
    public final Context context;

    public CouponCallback(Context context, String couponCode, ActivityHolder holder)
    {
        this.context = context;
        this.couponCode = couponCode;
        this.holder = holder;
    }

    @Override
    public void onResponse(String data)
    {
        Type resultType = new TypeToken<Result<List<CouponC>>>()
        {
        }.getType();
        Result<List<CouponC>> result = GsonHolder.gson.fromJson(data, resultType);
        Context context = this.context;
        if (result == null)
        {
            String omsg = InterpolationUtil.concat("api empty:", data);
            if (TrackingUploader.enabled)
            {
                MobclickAgent.reportError(context, omsg);
            }
            return;
        }
        int code = result.getCode();
        // Handled codes are checked before the zero test, so they return silently whatever their
        // value.
        if (CurrentAppHelper.isHandledCode(code))
        {
            return;
        }
        if (code != 0)
        {
            String msg = "出错码：" + code;
            AppUtil.showErrorToast(msg);
            return;
        }
        List<CouponC> list = result.getData();
        if (list == null)
        {
            String omsg = InterpolationUtil.concat("api empty:", data);
            if (TrackingUploader.enabled)
            {
                MobclickAgent.reportError(context, omsg);
            }
            return;
        }
        for (CouponC c : list)
        {
            c.setCouponCodeOrInviteCode(couponCode);
        }
        PayActivity activity = holder.activity;
        // Total coupon amount, shown in yuan
        int total = 0;
        for (CouponC c : list)
        {
            // Null entries are skipped when summing.
            if (c == null)
            {
                continue;
            }
            total += c.money;
        }
        String yuan;
        // Totals under 10 show "0". Otherwise total/10 is rounded and divided by 10, so 1250 gives
        // 12.5, shown as "12.5", while 1000 gives 10.0, whose zero tenths make it print as "10".
        if (total < 10)
        {
            yuan = "0";
        }
        else
        {
            double d = Math.round((double) (total / 10.0F)) / 10.0;
            yuan = d * 10.0 % 10.0 == 0.0 ? String.valueOf((int) Math.round(d)) : new DecimalFormat("0.0").format(d);
        }
        AppUtil.showErrorToast("已减 " + yuan + "元，请重新选择下单");
        ProductAndVip vip = VipManager.productAndVip;
        if (vip != null)
        {
            ColorsProducts colorsProducts = vip.getColorsProducts();
            if (colorsProducts != null)
            {
                // Runs before renderProducts, so the redraw happens after the product data has
                // been updated with the coupons.
                colorsProducts.useCouponToProducts(list);
            }
        }
        activity.renderProducts();
    }

    @Override
    public void onError(Throwable t)
    {
        // Errors show the throwable's toString as a toast.
        AppUtil.showDefaultToast(context, t.toString());
    }
}
