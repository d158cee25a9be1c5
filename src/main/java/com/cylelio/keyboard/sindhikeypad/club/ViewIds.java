/*
 * Mirrors a set of layout view ids as int fields. The class has no methods or state, and each
 * field reads the same number as its R.id counterpart, so either can be used.
 */
package com.cylelio.keyboard.sindhikeypad.club;

import com.cylelio.keyboard.sindhikeypad.R;

/**
 * Holds only compile-time int constants, each equal to the R.id of the same name, so javac copies
 * the value into the classes that read it. Names follow the ASCII order of the ids.
 */
@SuppressWarnings({"StandardVariableNames", "unused"})
public final class ViewIds {
	// A new id goes in at its ASCII position among the others, not grouped by screen or view type.
	public static final int aboutUsTitle = R.id.aboutUsTitle;

	public static final int ad_media = R.id.ad_media;

	public static final int btnAboutUs = R.id.btnAboutUs;

	public static final int btnAdCallToAction = R.id.btnAdCallToAction;

	// A name that is a prefix of another sorts first, so btnBack comes before btnBackToApp.
	public static final int btnBack = R.id.btnBack;

	public static final int btnBackToApp = R.id.btnBackToApp;

	public static final int btnDeviceInfo = R.id.btnDeviceInfo;

	public static final int btnExit = R.id.btnExit;

	public static final int btnFeedBack = R.id.btnFeedBack;

	public static final int btnMoreOption = R.id.btnMoreOption;

	public static final int btnRateUs = R.id.btnRateUs;

	public static final int btnSelectKeyboard = R.id.btnSelectKeyboard;

	public static final int btnSend = R.id.btnSend;

	public static final int btnSettings = R.id.btnSettings;

	public static final int btnShare = R.id.btnShare;

	public static final int btnTestKeyboard = R.id.btnTestKeyboard;

	public static final int btnThemes = R.id.btnThemes;

	public static final int chekboz = R.id.chekboz;

	public static final int crd2 = R.id.crd2;

	public static final int etMessage = R.id.etMessage;

	public static final int ivAdIcon = R.id.ivAdIcon;

	public static final int ivCancel = R.id.ivCancel;

	public static final int ivMessage = R.id.ivMessage;

	// iv_image follows ivMessage because '_' (95) is above 'M' (77) in ASCII.
	public static final int iv_image = R.id.iv_image;

	public static final int nativeAdview = R.id.nativeAdview;

	public static final int progresBar = R.id.progresBar;

	// rOption1 sorts before radioGroup because upper-case 'O' (79) comes before lower-case 'a'
	// (97) in ASCII.
	public static final int rOption1 = R.id.rOption1;

	public static final int radioGroup = R.id.radioGroup;

	public static final int rootAboutUs = R.id.rootAboutUs;

	public static final int rootExitApp = R.id.rootExitApp;

	public static final int rootMain = R.id.rootMain;

	public static final int rvDeviceInfo = R.id.rvDeviceInfo;

	public static final int rvImages = R.id.rvImages;

	public static final int tvAdBody = R.id.tvAdBody;

	public static final int tvAdTitle = R.id.tvAdTitle;

	public static final int tvAppVersion = R.id.tvAppVersion;

	public static final int tvDescription = R.id.tvDescription;

	public static final int tvFeedBack = R.id.tvFeedBack;

	public static final int tvTitle = R.id.tvTitle;
}
