/*
 * One VIP plan held in public fields, rendered by VipSpecViewBinder, which also reads selected to
 * highlight the card.
 */
package com.zalvitro.ding.ui.bean;

public class VipSpecsEntity {

    /**
     * 规则id
     */
    public int id;
    /**
     * 规则名称
     */
    public String title;
    /**
     * 购买价格
     */
    public int price;
    /**
     * 天数
     */
    public int days;

    public boolean selected;

}
