package com.privetra.track;

import androidx.annotation.Keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//api 类型
@Retention(RetentionPolicy.SOURCE)
@Keep
public @interface ApiType {
    /**
     * These are plain int constants inlined at each use, so changing a value needs every user
     * rebuilt. Unknown at -1 stays outside all other codes.
     */
    int Unknown = -1;

    int Log = 5;
    int Trivial = 7;
    int Config = 1;
    int Version = 2;
    int Ask = 6;

    int Scene = 800;
    int BHistory = 500;
    int Fonts = 850;
    int Template = 860;

    int Upload = 1000;
    int QiniuToken = 1001;
    int QiniuSMSSend = 1002;//七牛sms短信发送

    int CkReLogin = 600;//重新登录

    int UserQ = 99;
    int User = 100;
    int FuiUser = 103;
    int PhoneUser = 102;
    int WxUser = 101;
    int WxMiniUser = 104;

    int Product = 200;

    int PAY_WX_UniOrder = 700;//统一下单
    int PAY_WX_Query = 701;//查询支付结果
    int PAY_Reward = 702;
    /**
     * Payment codes 2712–2715 follow the membership codes 2710–2711 directly; keep new codes out
     * of 2710–2715.
     */
    int PAY_ALI_UniOrder = 2712;//阿里支付下单
    int PAY_ALI_Query = 2713;//阿里支付查询订单

    int PAY_WX_PurContract = 2714;//微信 委托设置
    int PAY_WX_ContractPay = 2715;//微信 委托支付


    //<editor-fold desc="卡=券">
    int CouponQ = 300;//优惠券查询
    int CouponS = 320;//优惠券使用统计
    int CouponO = 330;//优惠券领取
    int CouponUL = 350;//优惠券使用列表
    int Privilege = 360;//会员特权
    //</editor-fold>

    //<editor-fold desc="邀请">
    int InviteAccept = 2310;//邀请接受
    int InviteList = 2311;//邀请列表
    int InviteExchange = 2312;//历史兑换

    //<editor-fold desc="会员">
    int GetVipCount = 2710;//更新剩余的会员时长
    int ReduceVipCount = 2711;//使用会员时长
    //</editor-fold>

    //<editor-fold desc="用户">
    int User_Update = 1200;
    int User_Get = 1500;
    //</editor-fold>

    //<editor-fold desc="游戏">
    int GameScoreRecord = 2500;
    int GameScoreRank = 2501;
    //</editor-fold>

    //<editor-fold desc="评论">
    int CommentC = 1800;
    int CommentG = 1850;
    //</editor-fold>

    int Like = 1700;//点赞



    //<editor-fold desc="关系">
    int Relation = 1600;
    //</editor-fold>

    //<editor-fold desc="消息">
    int Message = 900;

    //<editor-fold desc="私信">
    int PMCreate = 1820;
    int MessageC = 1750;//公共消息
    //</editor-fold>

    int PointC = 960;
    int PointP = 950;
    int PointE = 955;

    int TLFetch = 2105;


    int AdSwitch = 2110;//广告开关

    //Fire Cloud
    int FCUpsert = 2100;//录入数据
    int FCFetch = 2101;//获取数据

    //Template
    int StampSaving = 2600;//封印
    int DocTemplateList = 2650;//字画模板导入 列表
    int DocTemplateExport = 2651;//字画模板导入 导出

    //<editor-fold desc="短信消息">
    int StatusM = 1900;//短信监听后的上传
    int StatusN = 1910;//网络日志 上传
    /**
     * Each delete code is its upload code plus one: 1920/1921 and 1930/1931.
     */
    int StatusP = 1920;//流程状态 上传
    int StatusPD = 1921;//流程状态 删除
    int StatusS = 1930;//作品状态(成功/失败) 上传
    int StatusSD = 1931;//作品状态(成功/失败) 删除
    int StatusD = 1940;//短信数据(点击通知)
    int StatusR = 1950;//Mark已发送到服务端
    //</editor-fold>


    int CCToggle = 2220; //切换 CC
    int CCGet = 2221; //切换 CC 结果
    int CProduct = 2222; //购买
    int RecImage = 2223;
}
