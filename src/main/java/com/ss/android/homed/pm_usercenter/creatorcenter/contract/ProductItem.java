package com.ss.android.homed.pm_usercenter.creatorcenter.contract;

/**
 * The overview card: role, nickname, signature, the statistic cells, the activity notices and the
 * shortcut entrances. Array slots may be null.
 */
public interface ProductItem extends CreatorItem {
    int getPrice();

    String getBrand();

    String getDescription();

    Sku[] getSkus();

    Link[] getLinks();

    Pair2[] getPairs();

    int getColumnWidth(int type);

    /** A shortcut entrance: icon URL as key, scheme as value. */
    interface Pair2 {
        String getKey();

        String getValue();
    }

    /** An activity notice: label, link and icon. */
    interface Link {
        String getLabel();

        String getUrl();

        String getIcon();
    }

    /** A statistic cell with its change count, texts and optional tips dialog. */
    interface Sku {
        boolean isAvailable();

        boolean isFeatured();

        String getImageUrl();

        String getSkuId();

        String getBarcode();

        String getColor();

        String getSize();

        int getStock();

        String getThumbnail();
    }
}
