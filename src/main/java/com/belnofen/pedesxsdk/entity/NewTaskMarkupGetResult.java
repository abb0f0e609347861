/*
 * Holds markup and deep display state: four show flags, counts and values for markup and deep, a
 * deep packet state with its price text, and a result string. It implements BaseResp, but its code
 * comes from a constant rather than from result. Each accessor reads or writes one field directly.
 */
package com.belnofen.pedesxsdk.entity;

import com.belnofen.pedesxsdk.entity.resp.BaseResp;

public class NewTaskMarkupGetResult implements BaseResp {
    private String result;
    private boolean markupShow;
    private boolean tradeShow;
    private boolean deepShow;
    private boolean deepTradeShow;
    /**
     * markup, markupNum, deep, deepNum and deepPacketState are primitive ints, so unset values
     * read as 0.
     */
    private int markup;
    private int markupNum;
    private int deep;
    private int deepNum;
    private int deepPacketState;
    /**
     * deepPacketPrice is text, unlike the int counts above it.
     */
    private String deepPacketPrice;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public boolean isMarkupShow() {
        return markupShow;
    }

    public void setMarkupShow(boolean markupShow) {
        this.markupShow = markupShow;
    }

    public boolean isTradeShow() {
        return tradeShow;
    }

    public void setTradeShow(boolean tradeShow) {
        this.tradeShow = tradeShow;
    }

    public boolean isDeepShow() {
        return deepShow;
    }

    public void setDeepShow(boolean deepShow) {
        this.deepShow = deepShow;
    }

    public boolean isDeepTradeShow() {
        return deepTradeShow;
    }

    public void setDeepTradeShow(boolean deepTradeShow) {
        this.deepTradeShow = deepTradeShow;
    }

    public int getMarkup() {
        return markup;
    }

    public void setMarkup(int markup) {
        this.markup = markup;
    }

    public int getMarkupNum() {
        return markupNum;
    }

    public void setMarkupNum(int markupNum) {
        this.markupNum = markupNum;
    }

    public int getDeep() {
        return deep;
    }

    public void setDeep(int deep) {
        this.deep = deep;
    }

    public int getDeepNum() {
        return deepNum;
    }

    public void setDeepNum(int deepNum) {
        this.deepNum = deepNum;
    }

    public int getDeepPacketState() {
        return deepPacketState;
    }

    public void setDeepPacketState(int deepPacketState) {
        this.deepPacketState = deepPacketState;
    }

    public String getDeepPacketPrice() {
        return deepPacketPrice;
    }

    public void setDeepPacketPrice(String deepPacketPrice) {
        this.deepPacketPrice = deepPacketPrice;
    }

    /**
     * Returns "0000" whatever result holds. A check on getResultCode therefore can't see a
     * different code stored in result; only getResult returns that.
     */
    @Override
    public String getResultCode() {
        return "0000";
    }
}
