/*
 * Serializable description of one task action, held as a flat set of fields with getters and
 * setters: identifiers, state, timings, text for the user, package and download details, repeat
 * counts, reward and price values, a Classification, a list of NewTaskInput items, sample picture
 * URLs and a string map of params. Nothing is computed across fields; each accessor reads or
 * writes one field. Two getters substitute an empty string for null. monitorRate is the only field
 * given a starting value, so every other field begins as null, 0 or false.
 */
package com.belnofen.pedesxsdk.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * No serialVersionUID is declared, so the computed one changes with any field edit. Serializing
 * also needs the Classification, each NewTaskInput, and the concrete list and map objects stored
 * here to be serializable, or writeObject fails with NotSerializableException.
 */
public class NewTaskAction implements Serializable {

    private String id;
    private String task_id;
    private String state;
    private String action_type;
    /**
     * uploadDate, leftTime and newsLeftTime are boxed Long values that stay null until set, so
     * unboxing one of them into a long throws NullPointerException when it is absent.
     */
    private Long uploadDate;
    /**
     * readTime, watchTime, submitInterval and monitorTime default to 0 and accept negative values
     * unchanged; the class enforces no unit or minimum.
     */
    private int readTime;
    private int watchTime;
    private String comment;
    private String tips;
    private String transitTips;
    private String msg;
    private int submitInterval;
    /**
     * setMonitorRate takes any int without clamping, so values outside 0 to 100 are stored as
     * given.
     */
    private int monitorRate = 100;//上报频率，默认100%
    private int monitorTime;
    /**
     * info_json and image_json hold raw text. No parsing happens in this class, so malformed
     * content passes through until something decodes it.
     */
    private String info_json;
    private boolean checkUsage;
    private String sdkConfig;
    private String state1;

    /**
     * getInput returns the same list reference that was set, so changes made through it are seen
     * by this object; the field stays null if never set.
     */
    private List<NewTaskInput> input;

    private Long leftTime;

    private Long newsLeftTime;

    private String auditTime;

    /**
     * 应用市场等下载
     */
    private String downloadUrl;

    private String downloadPkg;

    /**
     * 点击后，需要安装检测
     */
    private String checkPkg;

    /**
     * 需要监控的包名
     */
    private String listenPkg;


    private String newsDetails;
    private String newsType;

    private String market;
    private String image_json;

    /**
     * The boolean fields keep the is prefix while their accessors are isMarkupAction and
     * setMarkupAction, so by JavaBeans rules the property is markupAction. Tools that map by field
     * name see isMarkupAction, and tools that map by accessor see markupAction. The same holds for
     * isKeywordTask, isNoviceAction, isCommentTask and isRecommandTask.
     */
    private boolean isMarkupAction;

    /**
     * The class does not relate availNewsRepeated to newsRepeated, or availRepeated to repeated;
     * each setter stores its value alone.
     */
    private int availNewsRepeated;

    private int newsRepeated;

    /**
     * cpaExpTime is a plain int with no unit or expiry logic here; reading it does not compare it
     * against any clock.
     */
    private int cpaExpTime;

    private boolean isKeywordTask;

    private String keyword;


    private boolean isNoviceAction;

    /**
     * Stored and returned by reference, like input. pictureNum is a separate count and is not
     * derived from this list's size.
     */
    private List<String> samplePicUrls;


    private int pictureNum;

    private boolean isCommentTask;

    private String name;
    /**
     * classification is shared by reference, so editing the object returned by getClassification
     * also changes what this action holds.
     */
    private Classification classification;
    private String detailPackage;
    private boolean isRecommandTask;
    /**
     * name and task_name are independent strings; neither getter falls back to the other when one
     * is null.
     */
    private String descr;
    private String task_name;
    private String appRank;
    private String price;
    private String snapshot_id;
    private String details;
    /**
     * params is returned as stored, so callers that mutate it change this action. An unset map is
     * null, not empty.
     */
    private Map<String,String> params;
    private int repeated;
    private int availRepeated;
    private String protocol;
    private int prize;
    private String icon;
    private int qualify_limited;

    private String displayCategory;

    public String getAction_type() {
        return action_type;
    }

    public String getAppRank() {
        return appRank;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public int getAvailNewsRepeated() {
        return availNewsRepeated;
    }

    public int getAvailRepeated() {
        return availRepeated;
    }

    public String getCheckPkg() {
        return checkPkg;
    }

    public Classification getClassification() {
        return classification;
    }

    public String getComment() {
        return comment;
    }

    public int getCpaExpTime() {
        return cpaExpTime;
    }

    public String getDescr() {
        return descr;
    }

    public String getDetailPackage() {
        return detailPackage;
    }

    public String getDetails() {
        return details;
    }

    /**
     * Returns "" when the field is null, so callers can use equals or length on the result without
     * a null check. For example, after setDisplayCategory(null) this returns "", while a set value
     * such as "abc" comes back unchanged.
     */
    public String getDisplayCategory() {
        return displayCategory == null ? "" : displayCategory;
    }

    public String getDownloadPkg() {
        return downloadPkg;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getImage_json() {
        return image_json;
    }

    public String getInfo_json() {
        return info_json;
    }

    public List<NewTaskInput> getInput() {
        return input;
    }

    public String getKeyword() {
        return keyword;
    }

    public Long getLeftTime() {
        return leftTime;
    }

    public String getListenPkg() {
        return listenPkg;
    }

    public String getMarket() {
        return market;
    }

    public int getMonitorRate() {
        return monitorRate;
    }

    public int getMonitorTime() {
        return monitorTime;
    }

    public String getMsg() {
        return msg;
    }

    public String getName() {
        return name;
    }

    public String getNewsDetails() {
        return newsDetails;
    }

    public Long getNewsLeftTime() {
        return newsLeftTime;
    }

    public int getNewsRepeated() {
        return newsRepeated;
    }

    /**
     * Same null-to-empty mapping as getDisplayCategory; every other String getter in this class
     * returns null for an unset field.
     */
    public String getNewsType() {
        return newsType == null ? "" : newsType;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public int getPictureNum() {
        return pictureNum;
    }

    public String getPrice() {
        return price;
    }

    public int getPrize() {
        return prize;
    }

    public String getProtocol() {
        return protocol;
    }

    public int getQualify_limited() {
        return qualify_limited;
    }

    public int getReadTime() {
        return readTime;
    }

    public int getRepeated() {
        return repeated;
    }

    public List<String> getSamplePicUrls() {
        return samplePicUrls;
    }

    public String getSdkConfig() {
        return sdkConfig;
    }

    public String getSnapshot_id() {
        return snapshot_id;
    }

    public String getState() {
        return state;
    }

    public String getState1() {
        return state1;
    }

    public int getSubmitInterval() {
        return submitInterval;
    }

    public String getTask_id() {
        return task_id;
    }

    public String getTask_name() {
        return task_name;
    }

    public String getTips() {
        return tips;
    }

    public String getTransitTips() {
        return transitTips;
    }

    public Long getUploadDate() {
        return uploadDate;
    }

    public int getWatchTime() {
        return watchTime;
    }

    public boolean isCheckUsage() {
        return checkUsage;
    }

    public boolean isCommentTask() {
        return isCommentTask;
    }

    public boolean isKeywordTask() {
        return isKeywordTask;
    }

    public boolean isMarkupAction() {
        return isMarkupAction;
    }

    public boolean isNoviceAction() {
        return isNoviceAction;
    }

    public boolean isRecommandTask() {
        return isRecommandTask;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public void setAppRank(String appRank) {
        this.appRank = appRank;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public void setAvailNewsRepeated(int availNewsRepeated) {
        this.availNewsRepeated = availNewsRepeated;
    }

    public void setAvailRepeated(int availRepeated) {
        this.availRepeated = availRepeated;
    }

    public void setCheckPkg(String checkPkg) {
        this.checkPkg = checkPkg;
    }

    public void setCheckUsage(boolean checkUsage) {
        this.checkUsage = checkUsage;
    }

    public void setClassification(Classification classification) {
        this.classification = classification;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Assigns without this. because the parameter commentTask differs from the field name
     * isCommentTask.
     */
    public void setCommentTask(boolean commentTask) {
        isCommentTask = commentTask;
    }

    public void setCpaExpTime(int cpaExpTime) {
        this.cpaExpTime = cpaExpTime;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public void setDetailPackage(String detailPackage) {
        this.detailPackage = detailPackage;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setDisplayCategory(String displayCategory) {
        this.displayCategory = displayCategory;
    }

    public void setDownloadPkg(String downloadPkg) {
        this.downloadPkg = downloadPkg;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage_json(String image_json) {
        this.image_json = image_json;
    }

    public void setInfo_json(String info_json) {
        this.info_json = info_json;
    }

    public void setInput(List<NewTaskInput> input) {
        this.input = input;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setKeywordTask(boolean keywordTask) {
        isKeywordTask = keywordTask;
    }

    public void setLeftTime(Long leftTime) {
        this.leftTime = leftTime;
    }

    public void setListenPkg(String listenPkg) {
        this.listenPkg = listenPkg;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setMarkupAction(boolean markupAction) {
        isMarkupAction = markupAction;
    }

    public void setMonitorRate(int monitorRate) {
        this.monitorRate = monitorRate;
    }

    public void setMonitorTime(int monitorTime) {
        this.monitorTime = monitorTime;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewsDetails(String newsDetails) {
        this.newsDetails = newsDetails;
    }

    public void setNewsLeftTime(Long newsLeftTime) {
        this.newsLeftTime = newsLeftTime;
    }

    public void setNewsRepeated(int newsRepeated) {
        this.newsRepeated = newsRepeated;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public void setNoviceAction(boolean noviceAction) {
        isNoviceAction = noviceAction;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setPictureNum(int pictureNum) {
        this.pictureNum = pictureNum;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPrize(int prize) {
        this.prize = prize;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setQualify_limited(int qualify_limited) {
        this.qualify_limited = qualify_limited;
    }

    public void setReadTime(int readTime) {
        this.readTime = readTime;
    }

    public void setRecommandTask(boolean recommandTask) {
        isRecommandTask = recommandTask;
    }

    public void setRepeated(int repeated) {
        this.repeated = repeated;
    }

    public void setSamplePicUrls(List<String> samplePicUrls) {
        this.samplePicUrls = samplePicUrls;
    }

    public void setSdkConfig(String sdkConfig) {
        this.sdkConfig = sdkConfig;
    }

    public void setSnapshot_id(String snapshot_id) {
        this.snapshot_id = snapshot_id;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setState1(String state1) {
        this.state1 = state1;
    }

    public void setSubmitInterval(int submitInterval) {
        this.submitInterval = submitInterval;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTransitTips(String transitTips) {
        this.transitTips = transitTips;
    }

    /**
     * Accepts null, which puts the field back into its unset state.
     */
    public void setUploadDate(Long uploadDate) {
        this.uploadDate = uploadDate;
    }

    public void setWatchTime(int watchTime) {
        this.watchTime = watchTime;
    }
}
