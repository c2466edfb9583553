/*
 * A screen relying only on BaseAppCompatActivity's defaults.
 */
package com.example.kstxservice.ui;

public class CompanyUserInfoEditActivity extends BaseAppCompatActivity {
}
