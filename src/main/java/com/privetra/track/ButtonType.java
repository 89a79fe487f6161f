/*
 * Int codes for tap areas, laid out in numeric ranges that mostly share a name prefix. The
 * interface fields are implicitly public static final, and with source retention the annotation
 * leaves nothing at runtime. Each value is therefore inlined into its callers, so changing one
 * needs a full rebuild. No two codes here share a value, but numbers repeat across tables: 2101 is
 * FCCopy here and FCFetch among the API codes.
 */
package com.privetra.track;

import androidx.annotation.Keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//点击区域
@Retention(RetentionPolicy.SOURCE)
@Keep
public @interface ButtonType {
    /**
     * -1 lies outside every range below, so it cannot clash with a real code.
     */
    int Unknown = -1;
    int Ok = 203;
    int Rotate = 204;
    int Adjust = 205;
    int AdjustOk = 206;
    int AdjustCancel = 207;
    /**
     * Order of declaration does not follow value: Ratio 201 and Shape 202 come after Ok 203. Only
     * the number matters.
     */
    int Ratio = 201;
    int Shape = 202;
    int ReSelect = 200;
    int Matting = 209;
    /**
     * The 100s are sparse here, and 100, 101, 104, 106, 107, 109 and 110 are unused.
     */
    int Snow = 103;
    int Firework = 105;
    int BatchT = 102;
    int Notice = 108;//通知点击
    int WSetting = 111;
    /**
     * Runs 2800 to 2802, then 2810 to 2816, leaving 2803 to 2809 free.
     */
    int ComPick = 2800;
    int ComDel = 2801;
    int ComOpen = 2802;
    int ComConFormat = 2810;
    int ComConQuality = 2811;
    int ComConSize = 2812;
    int ComConSConfirm = 2813;
    int ComConSCancel = 2814;
    int ComConAT = 2815;
    int ComConAA = 2816;

    int CPick = 2600;

    int PoSave = 2500;
    int Login_QQ = 150;
    int Login_WX = 151;

    int ClockIn = 152;

    int HAvatar = 1100;
    int HTitle = 1103;
    int HSearch = 1102;
    int HPublish = 1104;
    int HHelp = 1105;
    int HShare = 1106;
    int HShop = 1120;

    /**
     * Runs 500 to 516 with 508 skipped. STemplate sits apart at 1208, next to the 1201–1207 run.
     */
    int SAdd = 500;
    int SDelete = 501;
    int SDirection = 502;
    int SSize = 503;
    int SAlpha = 504;
    int SBackground = 505;
    int SReUsed = 506;
    int STypeface = 507;

    int STemplate = 1208;

    int SForeground = 510;
    int SStroke = 509;
    int SSkew = 511;
    int SBold = 512;
    int SClose = 513;
    int SEdit = 514;
    int SShadow = 515;
    int SImage = 516;
    /**
     * The 4xx codes that follow are scattered between 450 and 494.
     */
    int SBToggle = 466;

    int MNLike = 1501;
    int MSToggle = 494;

    int TemplateA = 484;
    int TemplateC = 487;
    int TemplateRA = 488;

    int Filter = 486;
    int HToggle = 471;
    int MToggle = 470;
    int Palette = 485;
    int Undo = 480;
    int Redo = 481;
    int BlurBg = 460;
    int ColorP = 450;
    int ColorSe = 456;
    int ABgSwitch = 2410;
    int ATextY = 482;
    int ATextN = 483;
    int AColor = 2411;
    int AQuestion = 2412;
    int PFrame = 2030;
    int PBack = 2060;
    int PSave = 2061;
    int PFrameS = 2031;
    int PHeart = 2040;
    int PMosaic = 2050;
    int PMSwi = 2051;
    /**
     * These are deprecated but still declared, so 490 and 491 stay taken and must not be reused.
     */
    @Deprecated
    int MSPin = 490;
    @Deprecated
    int MSMag = 491;
    int MSLamp = 492;
    int MSSet = 493;

    /**
     * The 300s mix prefixes, from SubProduct 300 up to CouponPopK 323, and are declared apart from
     * each other.
     */
    int BHistory = 301;//历史记录点击
    int ExchangeP = 311;//兑换积分
    int Pay = 310;//支付

    int FCCopy = 2101;
    int FCSwitch = 2102;

    int QRCIReplaceCenter = 2310;
    int QRCIRemovedCenter = 2311;
    int QRCTPaste = 2312;
    int QRCTClean = 2313;
    int QRCSaved = 2314;
    int QRCIReplaceBg = 2315;
    int QRCIRemovedBg = 2316;

    /**
     * The D groups split the 2700s by tens: DM takes 2710–2730, DI 2740s, DCA 2750s, DCM 2760s and
     * DCI 2770s.
     */
    int DCISwitcher = 2772;
    int DCIBgB = 2770;
    int DCIBgN = 2771;
    int DCICategory = 2773;
    int DCITarget = 2774;
    int DCITitle = 2775;
    int DCAWidget = 2755;
    int DCANext = 2751;
    int DCALast = 2750;
    int DCABg = 2752;
    int DCASave = 2753;
    int DCAShare = 2754;
    int DCADelete = 2756;//删除
    int DCMBack = 2760;//返回
    int DCMInfo = 2761;//信息
    int DCMSave = 2762;

    int DIDel = 2740;
    int DIDrag = 2743;
    int DITop = 2741;
    int DIBottom = 2742;

    /**
     * Here too the order is not by value: DMSortT 2712 comes before DMSortCr 2711.
     */
    int DMSort = 2710;//整理
    int DMSortT = 2712;
    int DMSortCr = 2711;
    int DMSortCa = 2713;
    int DMEdit = 2720;//编辑
    int DMAdd = 2730;//创建

    /**
     * PPick and the PA entries fill 2000 to 2018, while other P codes use the 1300s and 2020 to
     * 2061.
     */
    int PPick = 2000;
    int PProcess = 2010;
    int PARatio = 2011;
    int PACorner = 2012;
    int PABorder = 2013;
    int PAMirror = 2014;
    int PAMVer = 2015;
    int PARotate = 2016;
    int PADelete = 2017;
    int PAAdd = 2018;
    int PEdit = 1300;
    int PVip = 1301;
    int PFollow = 1303;
    int PFollowing = 1305;
    int PFollower = 1306;
    int PForceIn = 1320;
    int PLogin = 1307;
    int PPM = 1308;
    int PHistory = 1310;
    int PTemplate = 2020;
    int PSetting = 1302;
    int PMessage = 1309;
    int PPreview = 1700;

    int PAvatar = 1304;//头像
    int PForceFinish = 1321;

    /**
     * Three sets of codes: 1912–1913, 1916–1917 and 1921–1923.
     */
    int TMP_HW_Co = 1922;
    int TMP_HW_Pa = 1921;
    int TMP_HW_Ca = 1923;
    int TMP_Q_Co = 1916;
    int TMP_Q_Ca = 1917;
    int TMP_P_Co = 1912;
    int TMP_P_Ca = 1913;

    int SLike = 1201;//点赞
    int SLikeD = 1202;
    int SComment = 1203;//评论
    int SCommentD = 1204;
    int SApply = 1205;//使用
    int SShare = 1206;//分享
    int SFollow = 1207;//关注
    int SeClose = 1800;

    /**
     * Uses 1500 to 1503 and 1510 to 1512. MNFollow takes 1500 although it is declared after MNPM.
     */
    int MNPM = 1503;//单聊
    int MNFollow = 1500;//关注
    int MItem = 1502;//消息项 点击
    int PMAAbstract = 1510;
    int PMADOther = 1511;
    int PMADSelf = 1512;

    int UItem = 1600;
    int FLike = 1401;
    int FDelete = 1402;
    int SubProduct = 300;
    int Agreement = 305;
    int Contact = 306;
    int VipCard = 307;
    int VIPPrivilege = 320;//会员特权
    int CouponPop = 321;
    int CouponU = 302;
    int CouponA = 303;
    int CouponPopK = 323;
    int CouponPopU = 322;
    int CouponS = 304;
    int ToastC = 400;//Toast 关闭
    int FWhole = 1400;

    /**
     * Three pairs, each two consecutive numbers: 2200/2201, 2210/2211 and 2220/2221.
     */
    int AudioUP = 2220;
    int AudioUS = 2221;
    int AudioLP = 2200;
    int AudioLS = 2201;
    int AudioRP = 2210;
    int AudioRS = 2211;
}
