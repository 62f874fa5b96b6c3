/*
 * A preset EQ offered in a list row; GroupChild keeps one, which nothing sets or reads.
 */
package com.obririx.nuarl.bean;

public class PresetEQ {
}
