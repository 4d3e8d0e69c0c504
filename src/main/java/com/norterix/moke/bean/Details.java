package com.norterix.moke.bean;

/**
 * 作品详情（欣赏页），与 ProductionDetails 同一结构
 */
public class Details extends ProductionDetails {
}
