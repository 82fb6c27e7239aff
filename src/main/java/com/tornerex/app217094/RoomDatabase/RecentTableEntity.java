/*
 * Maps one row of recent_table for Room the same way as the cart line: private fields named as
 * columns, and one all-values constructor that Room also uses to rebuild rows. It has getters but
 * no setters. RecentRoomDao reads rows ordered by id and empties them with deleteTableCart. Only
 * id is a key, so inserting the same productID twice with id 0 keeps two rows. Changing a field
 * changes the schema of AppDataBase's version 1.
 */
package com.tornerex.app217094.RoomDatabase;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One recently viewed product, with the values the product-details screen is opened with.
 * An id of 0 makes Room assign a new row id, so rows come back in the order they were viewed.
 */
@Entity(tableName = "recent_table")
public class RecentTableEntity {

    /**
     * autoGenerate makes the column AUTOINCREMENT in SQLite, so ids are never reused: after rows 1
     * to 3 are deleted by deleteTableCart, the next view gets id 4 and the ordering still holds.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String productID;
    private String _onSale;
    private String _productSalePrice;
    private String _productPrice;
    private String _productAmsPrice;
    private String _taxStatus;
    private String _regularPrice;
    private String _mainDescription;
    private String _skuCode;
    private String _productName;
    private String _productShortDescription;
    private String _relatedProductId;
    private String _stockStatus;
    private String _productImage;
    private String _rating;
    private String _productType;
    private String _amsDiscountPercent;
    private String backorder;
    private String stockQty;
    private String ratingValue;

    /**
     * Takes 21 values in field order; 20 are Strings, so the compiler does not catch two swapped
     * in a call.
     */
    public RecentTableEntity(int id,
            String productID,
            String _onSale,
            String _productSalePrice,
            String _productPrice,
            String _productAmsPrice,
            String _taxStatus,
            String _regularPrice,
            String _mainDescription,
            String _skuCode,
            String _productName,
            String _productShortDescription,
            String _relatedProductId,
            String _stockStatus,
            String _productImage,
            String _rating,
            String _productType,
            String _amsDiscountPercent,
            String backorder,
            String stockQty,
            String ratingValue) {
        // Values are kept exactly as passed, null included; prices, stock and rating stay text
        // here and are not parsed.
        this.id = id;
        this.productID = productID;
        this._onSale = _onSale;
        this._productSalePrice = _productSalePrice;
        this._productPrice = _productPrice;
        this._productAmsPrice = _productAmsPrice;
        this._taxStatus = _taxStatus;
        this._regularPrice = _regularPrice;
        this._mainDescription = _mainDescription;
        this._skuCode = _skuCode;
        this._productName = _productName;
        this._productShortDescription = _productShortDescription;
        this._relatedProductId = _relatedProductId;
        this._stockStatus = _stockStatus;
        this._productImage = _productImage;
        this._rating = _rating;
        this._productType = _productType;
        this._amsDiscountPercent = _amsDiscountPercent;
        this.backorder = backorder;
        this.stockQty = stockQty;
        this.ratingValue = ratingValue;
    }

    /**
     * Returns 0 for an instance made for insertion until the row is read back from recent_table.
     */
    public int getId() {
        return id;
    }

    /**
     * Room reads every private field through a getter like this one, so a field without one cannot
     * be stored.
     */
    public String getProductID() {
        return productID;
    }

    public String get_onSale() {
        return _onSale;
    }

    public String get_productSalePrice() {
        return _productSalePrice;
    }

    public String get_productPrice() {
        return _productPrice;
    }

    public String get_productAmsPrice() {
        return _productAmsPrice;
    }

    public String get_taxStatus() {
        return _taxStatus;
    }

    public String get_regularPrice() {
        return _regularPrice;
    }

    public String get_mainDescription() {
        return _mainDescription;
    }

    public String get_skuCode() {
        return _skuCode;
    }

    public String get_productName() {
        return _productName;
    }

    public String get_productShortDescription() {
        return _productShortDescription;
    }

    public String get_relatedProductId() {
        return _relatedProductId;
    }

    public String get_stockStatus() {
        return _stockStatus;
    }

    public String get_productImage() {
        return _productImage;
    }

    public String get_rating() {
        return _rating;
    }

    public String get_productType() {
        return _productType;
    }

    public String get_amsDiscountPercent() {
        return _amsDiscountPercent;
    }

    public String getBackorder() {
        return backorder;
    }

    public String getStockQty() {
        return stockQty;
    }

    public String getRatingValue() {
        return ratingValue;
    }
}
