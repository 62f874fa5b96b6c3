/*
 * Data of a found earphone; held by LoadingActivity.earphoneData, which nothing fills or reads.
 */
package com.obririx.nuarl.bean;

public class EarphoneData {
}
