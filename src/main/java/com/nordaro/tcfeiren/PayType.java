package com.nordaro.tcfeiren;

/**
 * Three ways to pay, in this order; values are referenced by name elsewhere.
 */
public enum PayType {
    ali/* 支付宝支付*/,
    wechat /* 微信支付*/,
    money /* 钱包支付*/}
