/*
 * Plain mutable holder for a payment option's amount, name and id as public fields.
 */
package com.zalvitro.ding.ui.bean;

public class VipPayWayEntity {
    public int amount;
    public String name;
    public int id;
}
