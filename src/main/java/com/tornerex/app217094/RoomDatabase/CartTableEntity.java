/*
 * Maps one row of cart_table for Room: each private field is a column named as the field. Room
 * rebuilds rows through the constructor, matching its parameter names to those columns, and reads
 * them through the getters. There are no setters, so a changed line is a new instance that carries
 * the old id. DBUtility.cartLines reads only productID, productParent_id and productQuantity to
 * build the store's line list. Adding, removing or renaming a field changes the cart_table schema
 * that AppDataBase declares as version 1.
 */
package com.tornerex.app217094.RoomDatabase;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One cart line. Built positionally with all 25 values; an id of 0 makes Room assign a new row id,
 * and a copy that keeps the id replaces that row (DBUtility.addUpdateCartTable).
 * Everything but the id is kept as the text the product screens hand in.
 */
@Entity(tableName = "cart_table")
public class CartTableEntity {

    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * Sent as product_id, or as variation_id when the line has a parent.
     */
    private String productID;
    private String productVariation;
    private String productNanme;
    private String productImage;
    private String productPrice;
    private String productSaleprice;
    private String stockQuantity;
    private String productManageStock;
    private String productSoldIndividually;
    private String productStatus;
    private String productOnsale;
    /**
     * Passed into the store's line list as the quantity text unchanged, with no parsing or range
     * check here.
     */
    private String productQuantity;
    private String productCategory;
    /**
     * cartLines treats "0", "null" and null as no parent; e.g. parent "42" with productID "57"
     * becomes {"product_id":"42","variation_id":"57","quantity":...}.
     */
    private String productParent_id;
    private String productRewards;
    private String amsPriceToDisplay;
    private String variationId;
    private String status;
    private String virtual;
    private String _productType;
    private String _amsDiscountPercentage;
    private String regular_price;
    private String _productRating;
    private String _productDefault;

    /**
     * Arguments follow the field order above; since 24 of them are Strings, two swapped in a call
     * still compile and land in each other's columns.
     */
    public CartTableEntity(int id,
            String productID,
            String productVariation,
            String productNanme,
            String productImage,
            String productPrice,
            String productSaleprice,
            String stockQuantity,
            String productManageStock,
            String productSoldIndividually,
            String productStatus,
            String productOnsale,
            String productQuantity,
            String productCategory,
            String productParent_id,
            String productRewards,
            String amsPriceToDisplay,
            String variationId,
            String status,
            String virtual,
            String _productType,
            String _amsDiscountPercentage,
            String regular_price,
            String _productRating,
            String _productDefault) {
        // Each value is stored as given, null included; nothing is trimmed, checked or defaulted.
        this.id = id;
        this.productID = productID;
        this.productVariation = productVariation;
        this.productNanme = productNanme;
        this.productImage = productImage;
        this.productPrice = productPrice;
        this.productSaleprice = productSaleprice;
        this.stockQuantity = stockQuantity;
        this.productManageStock = productManageStock;
        this.productSoldIndividually = productSoldIndividually;
        this.productStatus = productStatus;
        this.productOnsale = productOnsale;
        this.productQuantity = productQuantity;
        this.productCategory = productCategory;
        this.productParent_id = productParent_id;
        this.productRewards = productRewards;
        this.amsPriceToDisplay = amsPriceToDisplay;
        this.variationId = variationId;
        this.status = status;
        this.virtual = virtual;
        this._productType = _productType;
        this._amsDiscountPercentage = _amsDiscountPercentage;
        this.regular_price = regular_price;
        this._productRating = _productRating;
        this._productDefault = _productDefault;
    }

    /**
     * This is 0 on an instance built for insertion, because insert does not write the assigned id
     * back; only rows read from the table carry their real id.
     */
    public int getId() {
        return id;
    }

    public String getProductID() {
        return productID;
    }

    public String getProductVariation() {
        return productVariation;
    }

    public String getProductNanme() {
        return productNanme;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductSaleprice() {
        return productSaleprice;
    }

    public String getStockQuantity() {
        return stockQuantity;
    }

    public String getProductManageStock() {
        return productManageStock;
    }

    public String getProductSoldIndividually() {
        return productSoldIndividually;
    }

    public String getProductStatus() {
        return productStatus;
    }

    public String getProductOnsale() {
        return productOnsale;
    }

    public String getProductQuantity() {
        return productQuantity;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public String getProductParent_id() {
        return productParent_id;
    }

    public String getProductRewards() {
        return productRewards;
    }

    public String getAmsPriceToDisplay() {
        return amsPriceToDisplay;
    }

    public String getVariationId() {
        return variationId;
    }

    public String getStatus() {
        return status;
    }

    public String getVirtual() {
        return virtual;
    }

    public String get_productType() {
        return _productType;
    }

    public String get_amsDiscountPercentage() {
        return _amsDiscountPercentage;
    }

    public String getRegular_price() {
        return regular_price;
    }

    public String get_productRating() {
        return _productRating;
    }

    public String get_productDefault() {
        return _productDefault;
    }
}
