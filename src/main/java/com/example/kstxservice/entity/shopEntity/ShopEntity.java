/*
 * Carries one product as plain strings, with getter and setter pairs whose underscored names match
 * the JSON keys, so a JSON binder fills it directly. Prices and counts stay strings, so callers
 * parse them before doing arithmetic or comparisons.
 */
package com.example.kstxservice.entity.shopEntity;

/**
 * A product as the server's JSON gives it.
 */
public class ShopEntity {
    /**
     * The cover image's path as the server gives it.
     */
    private String product_cover_path;
    private String product_name;
    /**
     * The current and original prices are separate strings; nothing here checks or compares them.
     */
    private String current_price;
    private String original_price;
    /**
     * The stock and sales counts are also strings and are not checked to be numbers.
     */
    private String stock_num;
    private String sales_num;

    public String getProduct_cover_path() {
        return product_cover_path;
    }

    public void setProduct_cover_path(String product_cover_path) {
        this.product_cover_path = product_cover_path;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getCurrent_price() {
        return current_price;
    }

    public void setCurrent_price(String current_price) {
        this.current_price = current_price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getStock_num() {
        return stock_num;
    }

    public void setStock_num(String stock_num) {
        this.stock_num = stock_num;
    }

    public String getSales_num() {
        return sales_num;
    }

    public void setSales_num(String sales_num) {
        this.sales_num = sales_num;
    }
}
