package com.obririx.nuarl.page.activity; public class QccOTAActivity extends android.app.Activity {}
