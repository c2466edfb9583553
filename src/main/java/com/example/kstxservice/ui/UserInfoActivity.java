/*
 * A screen made only of BaseAppCompatActivity's inherited behavior.
 */
package com.example.kstxservice.ui;

public class UserInfoActivity extends BaseAppCompatActivity {
}
