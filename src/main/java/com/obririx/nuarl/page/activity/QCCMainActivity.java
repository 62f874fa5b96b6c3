package com.obririx.nuarl.page.activity; public class QCCMainActivity extends android.app.Activity {}
