/*
 * A screen that keeps every BaseAppCompatActivity hook empty.
 */
package com.example.kstxservice.ui;

public class AboutUsActivity extends BaseAppCompatActivity {
}
