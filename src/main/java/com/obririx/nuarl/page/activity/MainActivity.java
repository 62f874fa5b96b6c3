package com.obririx.nuarl.page.activity; public class MainActivity extends android.app.Activity {}
