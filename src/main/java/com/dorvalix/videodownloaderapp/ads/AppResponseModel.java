/*
 * Holds the app's remote ad and feature settings as public fields, each with a default so an
 * instance is usable before any values are filled in. The constructor sets most defaults. Fields
 * declared after it use initializers, which Java runs before the constructor body, so both groups
 * are set on every new instance. The class is Serializable with no declared serialVersionUID, so
 * adding, removing or retyping a field changes the computed serial form, and copies serialized
 * before such a change fail to deserialize.
 */
package com.dorvalix.videodownloaderapp.ads;

import java.io.Serializable;

public class AppResponseModel implements Serializable {

    /**
     * The constructor sets most of these strings to "". The exceptions are notfTopic, the four
     * webCustTab values and webType.
     */
    public String fbAppId,
            fbAppTkn,
            cCode,
            notfTopic,
            aIdxOpen,
            aIdxIntr,
            aIdxBanner,
            aIdxNative,
            aIdxNativei,
            aTpInter,
            aTpBanner,
            aTpNative,
            aWebUrl1,
            aWebAdBase,
            aWebInter,
            aWebNatSml,
            aWebNatLarg,
            aWebNatScrl,
            aWebBanner,
            aIdfIntr,
            aIdfBanner,
            aIdfNative,
            aIdfNativei,
            imgInter,
            imgBanner,
            imgNativeSmall,
            imgNative,
            aIdwUrl,
            imgOpen,
            webAdBase,
            gmBase,
            splashNtwkOrdr,
            reelNatNetrk,
            reelIntrNetwrk,
            cNtwrk,
            webCustTabTitleClr,
            webCustTabCloseBgClr,
            webCustTabCloseClr,
            webCustTabClosePos,
            webType,
            bInfoMail, bInfoPol;

    /**
     * In this group the constructor sets only resetIndex and webOrdrRndm to true; eNtIntEbl and
     * eDirOpn get no value there and so start false.
     */
    public boolean enbllogs,
            eAdBack,
            adEnabled,
            resetIndex,
            enblAnaly,
            webOrdrRndm,
            aDirOpn,
            eNtIntEbl,
            eDirOpn,
            sQrkaOnNoInter,
            allowProfile;

    /**
     * eIntNatDly is in milliseconds: CNInterstitial shows eIntNatDly / 1000 whole seconds, so the
     * default 3000 counts down from 3.
     */
    public int eInAppOpenCnt,
            eIntrCnt,
            eIntNatDly,
            customWebCloseTime,
            webAtOnce,
            eExtraIntrCnt;

    /**
     * Only dSplsOpen defaults to true in this group.
     */
    public boolean gEnblNativeSmall,
            gEnblNativeLarge,
            clearCat,
            dSpAsOpn,
            dSplsEnbl,
            dSplsOpen,
            dInppAsOpn;

    public String cExtrNtivSmlNetwrk;
    public String cExtrNtivLrgNetwrk;
    public String cNativeNetwrk;
    public String cBannerNetwrk;
    public String cInterNetwrk;

    public String aNativCustImg;
    public String custNatOrd;
    public boolean custNatOrdrRndm;
    public String aNativIntrCustImg;
    public String custNatInterOrd;
    public boolean custNatInterOrdrRndm;

    public boolean enableIntro, introOnce, inOne, inTwo, inThree, inFour, inFive, inSix, inSeven, inEight, inNine, inTen, inEleven, inLanguage, eBkAs;
    public String sDownloadedLstNatSiz, sDownloadedLstNatIdx, sStatsLstNatSiz, sStatsLstNatIdx, sSkitsLstNatSiz, sSkitsLstNatIdx;

    public int adStrmInterval, adCatVidInterval;

    public int reelNatvScrlCnt, reelIntrScrlCnt;

    /**
     * Set to 1 both here and in the constructor; the constructor value wins because it runs after
     * this initializer.
     */
    public int gNatSrlLmt = 1;

    public boolean gm;

    public String b0;
    public String b1;
    public String b2;
    public String b3;
    public String b4;

    public String sStrmLstNatSiz;
    public int sStrmLstNatIdx;
    public String sVidsLstNatSiz;
    public int sVidsLstNatIdx;

    /**
     * Only assigns defaults and reads no input, so remote values appear only after other code sets
     * the public fields.
     */
    public AppResponseModel() {
        fbAppId = "";
        fbAppTkn = "";
        cCode = "";
        notfTopic = "default";
        enblAnaly = false;
        enbllogs = false;
        aIdxOpen = "";
        aIdxIntr = "";
        aIdxBanner = "";
        aIdxNative = "";
        aIdxNativei = "";
        aTpInter = "";
        aTpBanner = "";
        aTpNative = "";
        aWebUrl1 = "";
        aWebAdBase = "";
        aWebInter = "";
        aWebNatSml = "";
        aWebNatLarg = "";
        aWebNatScrl = "";
        aWebBanner = "";
        webOrdrRndm = true;
        aDirOpn = false;
        customWebCloseTime = 0;
        // Colours are stored as six hex digits without a leading #.
        webCustTabTitleClr = "000000";
        webCustTabCloseBgClr = "FFFFFF";
        webCustTabCloseClr = "000000";
        webCustTabClosePos = "B";
        clearCat = false;
        sQrkaOnNoInter = false;
        webAtOnce = 1;
        webType = "A";
        bInfoMail = "";
        bInfoPol = "";
        adEnabled = false;
        resetIndex = true;
        eAdBack = false;
        eIntNatDly = 3000;
        eExtraIntrCnt = 2;
        eIntrCnt = 2;
        eInAppOpenCnt = 2;
        gEnblNativeSmall = false;
        cExtrNtivSmlNetwrk = "";
        gEnblNativeLarge = false;
        cExtrNtivLrgNetwrk = "";
        cNativeNetwrk = "";
        cBannerNetwrk = "";
        cInterNetwrk = "";

        aNativCustImg = "";
        custNatOrd = "";
        custNatOrdrRndm = false;

        aNativIntrCustImg = "";
        custNatInterOrd = "";
        custNatInterOrdrRndm = false;

        dSplsEnbl = false;
        dSplsOpen = true;
        dSpAsOpn = false;
        splashNtwkOrdr = "";
        dInppAsOpn = false;

        enableIntro = false;
        introOnce = true;
        inOne = false;
        inTwo = false;
        inThree = false;
        inFour = false;
        inFive = false;
        inSix = false;
        inSeven = false;
        inEight = false;
        inNine = false;
        inTen = false;
        inEleven = false;
        inLanguage = false;

        sDownloadedLstNatSiz = "S";
        // Comma-separated ascending integers; the downloaded, stats and skits settings share this
        // same default.
        sDownloadedLstNatIdx = "2,11,22,32,42,50,60,70,130,149,168,187";

        sStatsLstNatSiz = "S";
        sStatsLstNatIdx = "2,11,22,32,42,50,60,70,130,149,168,187";

        sSkitsLstNatSiz = "S";
        sSkitsLstNatIdx = "2,11,22,32,42,50,60,70,130,149,168,187";

        adStrmInterval = 0;
        adCatVidInterval = 0;

        reelNatNetrk = "";

        reelNatvScrlCnt = 5;
        reelIntrScrlCnt = 5;
        reelIntrNetwrk = "";

        gNatSrlLmt = 1;
        gm = false;

        b0 = "";
        b1 = "";
        b2 = "";
        b3 = "";
        b4 = "";

        aIdwUrl = "";
        webAdBase = "";
        imgInter = "";
        imgBanner = "";
        imgNativeSmall = "";
        imgNative = "";
        imgOpen = "";
        allowProfile = false;

        sStrmLstNatSiz = "S";
        // Unlike the comma-separated Idx strings above, these two are single ints, both defaulting
        // to 10.
        sStrmLstNatIdx = 10;
        sVidsLstNatSiz = "S";
        sVidsLstNatIdx = 10;

        gmBase = "";
        cNtwrk = "";
        aIdfIntr = "";
        aIdfBanner = "";
        aIdfNative = "";
        aIdfNativei = "";
    }

    public String referer = "";
    public String cat1Ep = "";
    public String cat2Ep = "";
    public String catViEp = "";
    public String wsEp = "";
    public String lvEp = "";
    public String rilEp = "";
    public String getVidEp = "";
    public String nmBase = "";
    public String sktEp = "", norRilEp = "", analyticsEp = "", downldEp = "";

    public int eIntCt = 3, eIntStt = 1, eIntTt = 50;
    public boolean eIntSkpStt = true;
    /**
     * eNtIntDly is a separate field from eIntNatDly; both start at 3000.
     */
    public int eNtIntDly = 3000;
    /**
     * These six booleans have no initializer, so they start false.
     */
    public boolean gNtPrld, gNtBkRld, gNtExtr, gNtLrge, gNtLstLrg, gNtExitLrg;
    /**
     * gNtSrLmt is a separate field from gNatSrlLmt above; both default to 1.
     */
    public int gNtPrCnt = 2, gNtCnt = 2, gNtStCnt = 1, gNtSrLmt = 1;
    public boolean gNtBnrOnFil;

    /**
     * Only hEnblLk gets true; hEnblWb has no initializer of its own and starts false.
     */
    public boolean hEnblWb, hEnblLk = true;

    /**
     * Likewise, eIntPrld starts false and eIntPop starts true.
     */
    public boolean eIntPrld, eIntPop = true;
    public int eIntPopDly = 1500;
    public boolean hTbInt;

}
