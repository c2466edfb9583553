/*
 * A screen inheriting all BaseAppCompatActivity hooks and helpers unchanged.
 */
package com.example.kstxservice.ui;

public class AccountBindActivity extends BaseAppCompatActivity {
}
