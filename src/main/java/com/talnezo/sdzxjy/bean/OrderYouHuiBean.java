/*
 * Plain holder of seventeen order fields (target, total price, pay-password flag, coin settings,
 * purchase details, title and available coupons), each with a getter and setter and no checks
 * between them. toString prints all seventeen in declaration order.
 */
package com.talnezo.sdzxjy.bean;

import java.util.List;

public class OrderYouHuiBean extends ParentBean {

    /**
     * Id and type of the ordered target, both kept as raw strings.
     */
    private String targetId;
    private String targetType;
    /**
     * Price kept as a String; nothing in this class parses or checks it.
     */
    private String totalPrice;
    private AccountBean account;
    /**
     * Int flag; this class gives its values no meaning.
     */
    private int hasPayPassword;
    private String verifiedMobile;
    private String coinName;
    /**
     * Integer rate stored as given; no conversion between coins and price happens here.
     */
    private int cashRate;
    private String priceType;
    /**
     * No rule here keeps coinPayAmount at or below maxCoin; both are stored as set.
     */
    private int coinPayAmount;
    private int maxCoin;
    private String unitType;
    private String duration;
    private String buyType;
    /**
     * Int flag stored unchanged; its values carry no meaning in this class.
     */
    private int fullCoinPayable;
    private String title;
    /**
     * The list is null until set.
     */
    private List<CouponsBean> availableCoupons;

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public AccountBean getAccount() {
        return account;
    }

    public void setAccount(AccountBean account) {
        this.account = account;
    }

    public int getHasPayPassword() {
        return hasPayPassword;
    }

    public void setHasPayPassword(int hasPayPassword) {
        this.hasPayPassword = hasPayPassword;
    }

    public String getVerifiedMobile() {
        return verifiedMobile;
    }

    public void setVerifiedMobile(String verifiedMobile) {
        this.verifiedMobile = verifiedMobile;
    }

    public String getCoinName() {
        return coinName;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public int getCashRate() {
        return cashRate;
    }

    public void setCashRate(int cashRate) {
        this.cashRate = cashRate;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public int getCoinPayAmount() {
        return coinPayAmount;
    }

    public void setCoinPayAmount(int coinPayAmount) {
        this.coinPayAmount = coinPayAmount;
    }

    public int getMaxCoin() {
        return maxCoin;
    }

    public void setMaxCoin(int maxCoin) {
        this.maxCoin = maxCoin;
    }

    public String getUnitType() {
        return unitType;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getBuyType() {
        return buyType;
    }

    public void setBuyType(String buyType) {
        this.buyType = buyType;
    }

    public int getFullCoinPayable() {
        return fullCoinPayable;
    }

    public void setFullCoinPayable(int fullCoinPayable) {
        this.fullCoinPayable = fullCoinPayable;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this bean.
     */
    public List<CouponsBean> getAvailableCoupons() {
        return availableCoupons;
    }

    /**
     * Keeps the reference passed in without copying it; null is accepted.
     */
    public void setAvailableCoupons(List<CouponsBean> availableCoupons) {
        this.availableCoupons = availableCoupons;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not; null fields print as
        // null, and account prints in Object's default form because AccountBean has no toString.
        return "OrderYouHuiBean{" +
                "targetId='" + targetId + '\'' +
                ", targetType='" + targetType + '\'' +
                ", totalPrice='" + totalPrice + '\'' +
                ", account=" + account +
                ", hasPayPassword=" + hasPayPassword +
                ", verifiedMobile='" + verifiedMobile + '\'' +
                ", coinName='" + coinName + '\'' +
                ", cashRate=" + cashRate +
                ", priceType='" + priceType + '\'' +
                ", coinPayAmount=" + coinPayAmount +
                ", maxCoin=" + maxCoin +
                ", unitType='" + unitType + '\'' +
                ", duration='" + duration + '\'' +
                ", buyType='" + buyType + '\'' +
                ", fullCoinPayable=" + fullCoinPayable +
                ", title='" + title + '\'' +
                ", availableCoupons=" + availableCoupons +
                '}';
    }

    /**
     * Has no fields or methods; it only gives the account field a type.
     */
    public static class AccountBean {
    }
}
