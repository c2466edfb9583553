/*
 * A screen leaving all BaseAppCompatActivity hooks at their empty defaults.
 */
package com.example.kstxservice.ui;

public class ModifyPwdNormalActivity extends BaseAppCompatActivity {
}
