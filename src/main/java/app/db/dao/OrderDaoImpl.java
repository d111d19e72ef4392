/*
 * Stores Order objects in the SQLite table orders through Room and rebuilds them from query rows.
 * Each Order is flattened into 70 columns: its pictures, intervals, pickup location, four prices
 * and user address become column groups with prefixes. The insert adapter, the update adapter and
 * the three row readers must therefore keep one shared column-to-field mapping. Every operation is
 * a suspend call routed through CoroutinesRoom.execute or RoomDatabaseKt.withTransaction. The
 * direct write methods wrap their statement in beginTransaction, setTransactionSuccessful and
 * endTransaction. Shared statements are taken with acquire() and handed back with release() in a
 * finally block.
 */
package app.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.app.tgtg.model.remote.Order;
import com.app.tgtg.model.remote.item.Address;
import com.app.tgtg.model.remote.item.LatLngInfo;
import com.app.tgtg.model.remote.item.PickupCountry;
import com.app.tgtg.model.remote.item.PickupInterval;
import com.app.tgtg.model.remote.item.Picture;
import com.app.tgtg.model.remote.item.StoreLocation;
import com.app.tgtg.model.remote.item.response.PackagingOptions;
import com.app.tgtg.model.remote.order.OrderState;
import com.app.tgtg.model.remote.payment.Price;
import com.app.tgtg.model.remote.user.requests.UserAddress;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import converters.RoomConverters;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

/**
 * Every field below is created once in the constructor and reused by each call. The only state
 * that changes between calls is held in the statements Room hands out through acquire() and takes
 * back through release(). Those statements are bound afresh each time, so the outcome of a call
 * never depends on an earlier one.
 */
public final class OrderDaoImpl implements OrderDao {
    /**
     * The RoomDatabase that every adapter and shared statement is built on. Each beginTransaction,
     * setTransactionSuccessful and endTransaction in this class goes to it, so an adapter's
     * statement executed between those calls joins that transaction. Each query run through
     * DBUtil.query reads from it too.
     */
    public final RoomDatabase database;
    /**
     * One RoomConverters instance is used on both sides. Writes use it for sales taxes and order
     * state, and reads use it for packaging option, sales taxes and order state. Because of this,
     * the text written for a value is the same text later parsed back. Changing how a converter
     * formats a value changes what existing rows decode to.
     */
    public final RoomConverters converters = new RoomConverters();
    /**
     * Insertion adapter for single orders, used only by insertOrder. Its bind() fills all 70
     * placeholders, and its createQuery() lists the 70 columns in the same order.
     */
    public final EntityInsertionAdapter<Order> insertAdapter;
    /**
     * Delete adapter whose SQL and bind() live in OrdersDeleteAdapter. deleteOrders passes a whole
     * list to handleMultiple. deleteOrder acquires its statement and calls bind() directly.
     */
    public final OrdersDeleteAdapter deleteAdapter;
    /**
     * Update adapter used by updateOrder. It binds the same 70 values as the insert adapter, then
     * adds the order id as a 71st parameter that selects the row in the WHERE clause.
     */
    public final EntityDeletionOrUpdateAdapter<Order> updateAdapter;
    /**
     * Shared parameterized statements whose SQL is defined in their own classes. Each method that
     * uses one acquires it, binds its parameters, executes it and releases it in a finally block.
     * A statement that is never released cannot be reused by later acquire() calls. This one is
     * bound with a state name and a receipt id by updateState.
     */
    public final OrdersUpdateStateQuery stateUpdateStatement;
    /**
     * Bound by updateNeedsSync with a flag stored as 1 or 0 at position 1 and a receipt id at
     * position 2.
     */
    public final OrdersUpdateSyncQuery flagUpdateStatement;
    /**
     * Bound by deleteByReceiptId with the receipt id as its only parameter.
     */
    public final OrdersDeleteByReceiptQuery deleteByReceiptStatement;
    /**
     * Has no parameters. deleteAll acquires it, executes it and releases it without binding
     * anything.
     */
    public final OrdersDeleteAllQuery deleteAllStatement;

    /**
     * Builds each adapter and statement against the given database up front. None of them touches
     * the database during construction. A shared statement is only compiled when a method first
     * acquires it.
     */
    public OrderDaoImpl(RoomDatabase database) {
        this.database = database;

        // Anonymous insertion adapter. The position given to each bind call must match that
        // column's place in createQuery's list, counting from 1. For example, position 15 is
        // receiptId and position 16 is state. Adding, removing or reordering a column means
        // changing this bind(), the insert query, the update adapter and all three row readers
        // together.
        this.insertAdapter = new EntityInsertionAdapter<Order>(database) {
            // Binds one order's values into the insert statement. Every one of the 70 positions
            // gets either a value or NULL on each call. NULL is used when a field is missing, and
            // also when the object that holds the field is missing. So no placeholder is left
            // unset, whatever parts of the order are absent.
            @Override
            public final void bind(SupportSQLiteStatement statement, Order entity) {
                Order order = (Order) entity;
                // Nullable text fields all follow this pattern. A null getter result binds SQL
                // NULL, and anything else is bound unchanged as text. An empty string is stored as
                // an empty string, not as NULL.
                if (order.getCancelUntil() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, order.getCancelUntil());
                }
                if (order.getConfirmationEmail() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, order.getConfirmationEmail());
                }
                if (order.getFoodHandlingInstruction() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, order.getFoodHandlingInstruction());
                }
                if (order.getBuffetHandlingInstruction() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, order.getBuffetHandlingInstruction());
                }
                // Non-null booleans are stored as integers, true as 1 and false as 0. The readers
                // compare the stored integer with 0, so they turn 1 back into true.
                statement.bindLong(5, (long) (order.getCanUserSupplyPackaging() ? 1 : 0));
                PackagingOptions packagingOption = order.getPackagingOption();
                // Throws when the order has no packaging option. Positions 1 to 5 have already
                // been bound at that point, but the exception leaves bind() and the insert, so no
                // row is written for that order. In insertOrder the exception also skips
                // setTransactionSuccessful.
                Intrinsics.checkNotNullParameter(packagingOption, "state");
                // The column holds the option's name() text. The readers pass that text to
                // converters.parsePackagingOptions to rebuild the option.
                String packagingOptionName = packagingOption.name();
                if (packagingOptionName == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, packagingOptionName);
                }
                statement.bindLong(7, (long) (order.isRated() ? 1 : 0));
                statement.bindLong(8, (long) (order.getCanBeRated() ? 1 : 0));
                if (order.getItemCollectionInfo() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, order.getItemCollectionInfo());
                }
                if (order.getItemId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, order.getItemId());
                }
                if (order.getItemName() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, order.getItemName());
                }
                // The sales tax list is turned into one string by converters.serializeSalesTaxes
                // and bound with bindString, with no null branch. This position therefore needs
                // the converter to return a string. On read, the stored text goes to
                // parseSalesTaxes.
                statement.bindString(12, converters.serializeSalesTaxes(order.getSalesTaxes()));
                // Quantity and overall rating are boxed Integers. Null binds NULL; otherwise the
                // int value is widened to a long, so a quantity of 3 is stored as 3. The readers
                // keep NULL as null, so a missing quantity stays distinct from a quantity of 0.
                if (order.getQuantity() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, order.getQuantity().intValue());
                }
                if (order.getOverallRating() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, order.getOverallRating().intValue());
                }
                // The order's id fills the receiptId column. The update adapter's WHERE clause and
                // the receipt-id methods in this class look up rows by this same column.
                if (order.getOrderId() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, order.getOrderId());
                }
                // The state is turned into text by converters.orderStateName, whose result can be
                // null and is then bound as NULL. getActiveOrders later compares this stored text
                // with the literal ACTIVE.
                String orderStateName = converters.orderStateName(order.getState());
                if (orderStateName == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, orderStateName);
                }
                if (order.getStoreBranch() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, order.getStoreBranch());
                }
                if (order.getStoreId() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, order.getStoreId());
                }
                if (order.getStoreName() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, order.getStoreName());
                }
                if (order.getTimeOfPurchase() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, order.getTimeOfPurchase());
                }
                // A nullable Boolean has three stored cases: null binds NULL, true binds 1 and
                // false binds 0. This lets the readers tell an unset answer apart from false.
                Integer wouldBuyAgain = order.getWouldBuyAgain() == null ? null : (order.getWouldBuyAgain() ? 1 : 0);
                if (wouldBuyAgain == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, wouldBuyAgain.intValue());
                }
                // Three more non-null booleans, each stored as 1 or 0. Unlike wouldBuyAgain and
                // needsSync, they never store NULL.
                statement.bindLong(22, (long) (order.isBuffet() ? 1 : 0));
                statement.bindLong(23, (long) (order.getCanShowBestBeforeExplainer() ? 1 : 0));
                statement.bindLong(24, (long) (order.getShowSalesTaxes() ? 1 : 0));
                if (order.getOrderType() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, order.getOrderType());
                }
                // Uses the same three-way encoding as wouldBuyAgain. For example, Boolean.FALSE is
                // stored as 0 and read back as false, while null is stored as NULL and read back
                // as null.
                Integer needsSync = order.getNeedsSync() == null ? null : (order.getNeedsSync() ? 1 : 0);
                if (needsSync == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindLong(26, needsSync.intValue());
                }
                // The two change flags end the scalar part of the row at position 28. From
                // position 29 on, every position belongs to a group for one embedded object.
                statement.bindLong(27, (long) (order.getHasCollectionTimeChanged() ? 1 : 0));
                statement.bindLong(28, (long) (order.getHasCollectionStateChanged() ? 1 : 0));
                // Each embedded object fills a fixed group of positions. When the object is null,
                // the whole group is bound to NULL; when it exists, each of its fields is bound on
                // its own. On read, a group whose columns are all NULL comes back as a null
                // object. So a cover Picture whose url and id are both null is read back as no
                // Picture at all.
                Picture itemCoverImage = order.getItemCoverImage();
                if (itemCoverImage != null) {
                    if (itemCoverImage.getCurrentUrl() == null) {
                        statement.bindNull(29);
                    } else {
                        statement.bindString(29, itemCoverImage.getCurrentUrl());
                    }
                    if (itemCoverImage.getPictureId() == null) {
                        statement.bindNull(30);
                    } else {
                        statement.bindString(30, itemCoverImage.getPictureId());
                    }
                } else {
                    statement.bindNull(29);
                    statement.bindNull(30);
                }
                // The item logo uses the same two-column Picture layout as the cover image, under
                // the logo_ prefix at positions 31 and 32.
                Picture itemLogo = order.getItemLogo();
                if (itemLogo != null) {
                    if (itemLogo.getCurrentUrl() == null) {
                        statement.bindNull(31);
                    } else {
                        statement.bindString(31, itemLogo.getCurrentUrl());
                    }
                    if (itemLogo.getPictureId() == null) {
                        statement.bindNull(32);
                    } else {
                        statement.bindString(32, itemLogo.getPictureId());
                    }
                } else {
                    statement.bindNull(31);
                    statement.bindNull(32);
                }
                // The pickup interval bounds are stored as text exactly as the object holds them.
                // Nothing here parses them or checks that start comes before end.
                PickupInterval pickupInterval = order.getPickupInterval();
                if (pickupInterval != null) {
                    if (pickupInterval.getIntervalStart() == null) {
                        statement.bindNull(33);
                    } else {
                        statement.bindString(33, pickupInterval.getIntervalStart());
                    }
                    if (pickupInterval.getIntervalEnd() == null) {
                        statement.bindNull(34);
                    } else {
                        statement.bindString(34, pickupInterval.getIntervalEnd());
                    }
                } else {
                    statement.bindNull(33);
                    statement.bindNull(34);
                }
                // The pickup location spans positions 35 to 44. These are the information text,
                // seven address columns (the last two from the pickup country), then latitude and
                // longitude. Each level of nesting binds NULL for its whole sub-range when it is
                // missing. For example, a location with no address still binds its information and
                // coordinates, but NULL for 36 to 42.
                StoreLocation pickupLocation = order.getPickupLocation();
                if (pickupLocation != null) {
                    if (pickupLocation.getInformation() == null) {
                        statement.bindNull(35);
                    } else {
                        statement.bindString(35, pickupLocation.getInformation());
                    }
                    // The address columns come straight after information. A location that exists
                    // but has no address takes the else branch below, which binds NULL for all
                    // seven positions from 36 to 42.
                    Address address = pickupLocation.getAddress();
                    if (address != null) {
                        if (address.getStreetAddress() == null) {
                            statement.bindNull(36);
                        } else {
                            statement.bindString(36, address.getStreetAddress());
                        }
                        if (address.getCity() == null) {
                            statement.bindNull(37);
                        } else {
                            statement.bindString(37, address.getCity());
                        }
                        if (address.getCounty() == null) {
                            statement.bindNull(38);
                        } else {
                            statement.bindString(38, address.getCounty());
                        }
                        if (address.getPostalCode() == null) {
                            statement.bindNull(39);
                        } else {
                            statement.bindString(39, address.getPostalCode());
                        }
                        if (address.getStateOrProvince() == null) {
                            statement.bindNull(40);
                        } else {
                            statement.bindString(40, address.getStateOrProvince());
                        }
                        // The pickup country adds isoCode and countryName to the address group.
                        // When the address exists but has no country, only these two positions are
                        // NULL.
                        PickupCountry pickupCountry = address.getPickupCountry();
                        if (pickupCountry != null) {
                            if (pickupCountry.getIsoCode() == null) {
                                statement.bindNull(41);
                            } else {
                                statement.bindString(41, pickupCountry.getIsoCode());
                            }
                            if (pickupCountry.getCountryName() == null) {
                                statement.bindNull(42);
                            } else {
                                statement.bindString(42, pickupCountry.getCountryName());
                            }
                        } else {
                            statement.bindNull(41);
                            statement.bindNull(42);
                        }
                    } else {
                        statement.bindNull(36);
                        statement.bindNull(37);
                        statement.bindNull(38);
                        statement.bindNull(39);
                        statement.bindNull(40);
                        statement.bindNull(41);
                        statement.bindNull(42);
                    }
                    // Coordinates are bound as doubles, and only as a pair: a LatLngInfo that
                    // exists always fills both 43 and 44.
                    LatLngInfo latLngInfo = pickupLocation.getLatLngInfo();
                    if (latLngInfo != null) {
                        statement.bindDouble(43, latLngInfo.getLatitude());
                        statement.bindDouble(44, latLngInfo.getLongitude());
                    } else {
                        statement.bindNull(43);
                        statement.bindNull(44);
                    }
                } else {
                    // With no location, all ten positions from 35 to 44 become NULL. This stores
                    // the same thing as a location whose every field is null, and both read back
                    // as a null location.
                    statement.bindNull(35);
                    statement.bindNull(36);
                    statement.bindNull(37);
                    statement.bindNull(38);
                    statement.bindNull(39);
                    statement.bindNull(40);
                    statement.bindNull(41);
                    statement.bindNull(42);
                    statement.bindNull(43);
                    statement.bindNull(44);
                }
                // The four Price groups share one layout: currency text, decimals and minor units.
                // When a Price exists, decimals and minor units are always bound as numbers and
                // only the currency can be NULL. For example, a Price with a null currency, 2
                // decimals and 450 minor units is stored as NULL, 2, 450. It reads back as a
                // Price, because two of its three columns are non-NULL.
                Price price = order.getPrice();
                if (price != null) {
                    if (price.getCurrency() == null) {
                        statement.bindNull(45);
                    } else {
                        statement.bindString(45, price.getCurrency());
                    }
                    statement.bindLong(46, price.getDecimals());
                    statement.bindLong(47, price.getMinorUnits());
                } else {
                    statement.bindNull(45);
                    statement.bindNull(46);
                    statement.bindNull(47);
                }
                // Positions 48 to 50 use the excl_tax_ prefix, so they stay apart from the plain
                // price's currency, decimals and minorUnits columns at 45 to 47.
                Price priceExcludingTaxes = order.getPriceExcludingTaxes();
                if (priceExcludingTaxes != null) {
                    if (priceExcludingTaxes.getCurrency() == null) {
                        statement.bindNull(48);
                    } else {
                        statement.bindString(48, priceExcludingTaxes.getCurrency());
                    }
                    statement.bindLong(49, priceExcludingTaxes.getDecimals());
                    statement.bindLong(50, priceExcludingTaxes.getMinorUnits());
                } else {
                    statement.bindNull(48);
                    statement.bindNull(49);
                    statement.bindNull(50);
                }
                // The price including taxes takes positions 51 to 53, under the incl_tax_ prefix.
                Price priceIncludingTaxes = order.getPriceIncludingTaxes();
                if (priceIncludingTaxes != null) {
                    if (priceIncludingTaxes.getCurrency() == null) {
                        statement.bindNull(51);
                    } else {
                        statement.bindString(51, priceIncludingTaxes.getCurrency());
                    }
                    statement.bindLong(52, priceIncludingTaxes.getDecimals());
                    statement.bindLong(53, priceIncludingTaxes.getMinorUnits());
                } else {
                    statement.bindNull(51);
                    statement.bindNull(52);
                    statement.bindNull(53);
                }
                // The total applied taxes take positions 54 to 56, under the total_tax_ prefix.
                // This is separate from the salesTaxes list stored as text at position 12.
                Price totalAppliedTaxes = order.getTotalAppliedTaxes();
                if (totalAppliedTaxes != null) {
                    if (totalAppliedTaxes.getCurrency() == null) {
                        statement.bindNull(54);
                    } else {
                        statement.bindString(54, totalAppliedTaxes.getCurrency());
                    }
                    statement.bindLong(55, totalAppliedTaxes.getDecimals());
                    statement.bindLong(56, totalAppliedTaxes.getMinorUnits());
                } else {
                    statement.bindNull(54);
                    statement.bindNull(55);
                    statement.bindNull(56);
                }
                // The redeem interval is also a PickupInterval, but it goes into the redeem_
                // columns at 57 and 58. These are separate from the pickup interval at 33 and 34.
                PickupInterval redeemInterval = order.getRedeemInterval();
                if (redeemInterval != null) {
                    if (redeemInterval.getIntervalStart() == null) {
                        statement.bindNull(57);
                    } else {
                        statement.bindString(57, redeemInterval.getIntervalStart());
                    }
                    if (redeemInterval.getIntervalEnd() == null) {
                        statement.bindNull(58);
                    } else {
                        statement.bindString(58, redeemInterval.getIntervalEnd());
                    }
                } else {
                    statement.bindNull(57);
                    statement.bindNull(58);
                }
                // The store logo takes positions 59 and 60, under the store_logo_ prefix. This
                // keeps it apart from the item's cover and logo pictures at 29 to 32.
                Picture storeLogo = order.getStoreLogo();
                if (storeLogo != null) {
                    if (storeLogo.getCurrentUrl() == null) {
                        statement.bindNull(59);
                    } else {
                        statement.bindString(59, storeLogo.getCurrentUrl());
                    }
                    if (storeLogo.getPictureId() == null) {
                        statement.bindNull(60);
                    } else {
                        statement.bindString(60, storeLogo.getPictureId());
                    }
                } else {
                    statement.bindNull(59);
                    statement.bindNull(60);
                }
                // The user address takes the last ten positions, 61 to 70. Their order is name,
                // email, phone country code, phone, two address lines, city, state, postal code
                // and country. The readers pass these to the UserAddress constructor in that same
                // order.
                UserAddress userAddress = order.getUserAddress();
                if (userAddress != null) {
                    if (userAddress.getName() == null) {
                        statement.bindNull(61);
                    } else {
                        statement.bindString(61, userAddress.getName());
                    }
                    if (userAddress.getEmail() == null) {
                        statement.bindNull(62);
                    } else {
                        statement.bindString(62, userAddress.getEmail());
                    }
                    if (userAddress.getPhoneCountryCode() == null) {
                        statement.bindNull(63);
                    } else {
                        statement.bindString(63, userAddress.getPhoneCountryCode());
                    }
                    if (userAddress.getPhone() == null) {
                        statement.bindNull(64);
                    } else {
                        statement.bindString(64, userAddress.getPhone());
                    }
                    if (userAddress.getAddress1() == null) {
                        statement.bindNull(65);
                    } else {
                        statement.bindString(65, userAddress.getAddress1());
                    }
                    if (userAddress.getAddress2() == null) {
                        statement.bindNull(66);
                    } else {
                        statement.bindString(66, userAddress.getAddress2());
                    }
                    if (userAddress.getCity() == null) {
                        statement.bindNull(67);
                    } else {
                        statement.bindString(67, userAddress.getCity());
                    }
                    if (userAddress.getState() == null) {
                        statement.bindNull(68);
                    } else {
                        statement.bindString(68, userAddress.getState());
                    }
                    if (userAddress.getPostalCode() == null) {
                        statement.bindNull(69);
                    } else {
                        statement.bindString(69, userAddress.getPostalCode());
                    }
                    if (userAddress.getCountry() == null) {
                        statement.bindNull(70);
                    } else {
                        statement.bindString(70, userAddress.getCountry());
                    }
                } else {
                    // With no user address, all ten positions become NULL. This is why
                    // getActiveOrders and the other readers rebuild a null UserAddress from a row
                    // where all ten columns are NULL.
                    statement.bindNull(61);
                    statement.bindNull(62);
                    statement.bindNull(63);
                    statement.bindNull(64);
                    statement.bindNull(65);
                    statement.bindNull(66);
                    statement.bindNull(67);
                    statement.bindNull(68);
                    statement.bindNull(69);
                    statement.bindNull(70);
                }
            }

            @Override
            public final String createQuery() {
                // SQLite's REPLACE conflict handling deletes a row that violates a uniqueness
                // constraint, then inserts the new one. The old row's values are not merged into
                // the new row. The 70 question marks must stay equal in number to the 70 listed
                // columns, and each must line up with the bind position of the same number.
                return "INSERT OR REPLACE INTO `orders` (`cancelUntil`,`confirmationEmail`,`foodHandlingInstruction`,`buffetHandlingInstruction`,`canUserSupplyPackaging`,`packagingOption`,`isRated`,`canBeRated`,`itemCollectionInfo`,`itemId`,`itemName`,`salesTaxes`,`quantity`,`overallRating`,`receiptId`,`state`,`storeBranch`,`storeId`,`storeName`,`timeOfPurchase`,`wouldBuyAgain`,`isBuffet`,`canShowBestBeforeExplainer`,`showSalesTaxes`,`orderType`,`needsSync`,`hasCollectionTimeChanged`,`hasCollectionStateChanged`,`cover_currentUrl`,`cover_pictureId`,`logo_currentUrl`,`logo_pictureId`,`pickup_intervalStart`,`pickup_intervalEnd`,`information`,`streetAddress`,`city`,`county`,`postalCode`,`stateOrProvince`,`isoCode`,`countryName`,`latitude`,`longitude`,`currency`,`decimals`,`minorUnits`,`excl_tax_currency`,`excl_tax_decimals`,`excl_tax_minorUnits`,`incl_tax_currency`,`incl_tax_decimals`,`incl_tax_minorUnits`,`total_tax_currency`,`total_tax_decimals`,`total_tax_minorUnits`,`redeem_intervalStart`,`redeem_intervalEnd`,`store_logo_currentUrl`,`store_logo_pictureId`,`user_address_name`,`user_address_email`,`user_address_phoneCountryCode`,`user_address_phone`,`user_address_address1`,`user_address_address2`,`user_address_city`,`user_address_state`,`user_address_postalCode`,`user_address_country`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Created against the same database as the other adapters. Its SQL and binding live
        // entirely in OrdersDeleteAdapter.
        this.deleteAdapter = new OrdersDeleteAdapter(database);
        // Anonymous update adapter. It fills positions 1 to 70 the same way the insert adapter
        // does, and adds the WHERE key at position 71. Any change to the insert binding must be
        // copied here, position by position.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Order>(database) {
            @Override
            public final void bind(SupportSQLiteStatement statement, Order entity) {
                Order order = (Order) entity;
                if (order.getCancelUntil() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, order.getCancelUntil());
                }
                if (order.getConfirmationEmail() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, order.getConfirmationEmail());
                }
                if (order.getFoodHandlingInstruction() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, order.getFoodHandlingInstruction());
                }
                if (order.getBuffetHandlingInstruction() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, order.getBuffetHandlingInstruction());
                }
                statement.bindLong(5, (long) (order.getCanUserSupplyPackaging() ? 1 : 0));
                PackagingOptions packagingOption = order.getPackagingOption();
                Intrinsics.checkNotNullParameter(packagingOption, "state");
                String packagingOptionName = packagingOption.name();
                if (packagingOptionName == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, packagingOptionName);
                }
                statement.bindLong(7, (long) (order.isRated() ? 1 : 0));
                statement.bindLong(8, (long) (order.getCanBeRated() ? 1 : 0));
                if (order.getItemCollectionInfo() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, order.getItemCollectionInfo());
                }
                if (order.getItemId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, order.getItemId());
                }
                if (order.getItemName() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, order.getItemName());
                }
                statement.bindString(12, converters.serializeSalesTaxes(order.getSalesTaxes()));
                if (order.getQuantity() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, order.getQuantity().intValue());
                }
                if (order.getOverallRating() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, order.getOverallRating().intValue());
                }
                // Position 15 writes receiptId again, with the same order id that position 71 uses
                // to find the row. So the key column keeps its value after the update.
                if (order.getOrderId() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, order.getOrderId());
                }
                String orderStateName = converters.orderStateName(order.getState());
                if (orderStateName == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, orderStateName);
                }
                if (order.getStoreBranch() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, order.getStoreBranch());
                }
                if (order.getStoreId() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, order.getStoreId());
                }
                if (order.getStoreName() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, order.getStoreName());
                }
                if (order.getTimeOfPurchase() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, order.getTimeOfPurchase());
                }
                Integer wouldBuyAgain = order.getWouldBuyAgain() == null ? null : (order.getWouldBuyAgain() ? 1 : 0);
                if (wouldBuyAgain == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, wouldBuyAgain.intValue());
                }
                statement.bindLong(22, (long) (order.isBuffet() ? 1 : 0));
                statement.bindLong(23, (long) (order.getCanShowBestBeforeExplainer() ? 1 : 0));
                statement.bindLong(24, (long) (order.getShowSalesTaxes() ? 1 : 0));
                if (order.getOrderType() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, order.getOrderType());
                }
                Integer needsSync = order.getNeedsSync() == null ? null : (order.getNeedsSync() ? 1 : 0);
                if (needsSync == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindLong(26, needsSync.intValue());
                }
                statement.bindLong(27, (long) (order.getHasCollectionTimeChanged() ? 1 : 0));
                statement.bindLong(28, (long) (order.getHasCollectionStateChanged() ? 1 : 0));
                Picture itemCoverImage = order.getItemCoverImage();
                if (itemCoverImage != null) {
                    if (itemCoverImage.getCurrentUrl() == null) {
                        statement.bindNull(29);
                    } else {
                        statement.bindString(29, itemCoverImage.getCurrentUrl());
                    }
                    if (itemCoverImage.getPictureId() == null) {
                        statement.bindNull(30);
                    } else {
                        statement.bindString(30, itemCoverImage.getPictureId());
                    }
                } else {
                    statement.bindNull(29);
                    statement.bindNull(30);
                }
                Picture itemLogo = order.getItemLogo();
                if (itemLogo != null) {
                    if (itemLogo.getCurrentUrl() == null) {
                        statement.bindNull(31);
                    } else {
                        statement.bindString(31, itemLogo.getCurrentUrl());
                    }
                    if (itemLogo.getPictureId() == null) {
                        statement.bindNull(32);
                    } else {
                        statement.bindString(32, itemLogo.getPictureId());
                    }
                } else {
                    statement.bindNull(31);
                    statement.bindNull(32);
                }
                PickupInterval pickupInterval = order.getPickupInterval();
                if (pickupInterval != null) {
                    if (pickupInterval.getIntervalStart() == null) {
                        statement.bindNull(33);
                    } else {
                        statement.bindString(33, pickupInterval.getIntervalStart());
                    }
                    if (pickupInterval.getIntervalEnd() == null) {
                        statement.bindNull(34);
                    } else {
                        statement.bindString(34, pickupInterval.getIntervalEnd());
                    }
                } else {
                    statement.bindNull(33);
                    statement.bindNull(34);
                }
                StoreLocation pickupLocation = order.getPickupLocation();
                if (pickupLocation != null) {
                    if (pickupLocation.getInformation() == null) {
                        statement.bindNull(35);
                    } else {
                        statement.bindString(35, pickupLocation.getInformation());
                    }
                    Address address = pickupLocation.getAddress();
                    if (address != null) {
                        if (address.getStreetAddress() == null) {
                            statement.bindNull(36);
                        } else {
                            statement.bindString(36, address.getStreetAddress());
                        }
                        if (address.getCity() == null) {
                            statement.bindNull(37);
                        } else {
                            statement.bindString(37, address.getCity());
                        }
                        if (address.getCounty() == null) {
                            statement.bindNull(38);
                        } else {
                            statement.bindString(38, address.getCounty());
                        }
                        if (address.getPostalCode() == null) {
                            statement.bindNull(39);
                        } else {
                            statement.bindString(39, address.getPostalCode());
                        }
                        if (address.getStateOrProvince() == null) {
                            statement.bindNull(40);
                        } else {
                            statement.bindString(40, address.getStateOrProvince());
                        }
                        PickupCountry pickupCountry = address.getPickupCountry();
                        if (pickupCountry != null) {
                            if (pickupCountry.getIsoCode() == null) {
                                statement.bindNull(41);
                            } else {
                                statement.bindString(41, pickupCountry.getIsoCode());
                            }
                            if (pickupCountry.getCountryName() == null) {
                                statement.bindNull(42);
                            } else {
                                statement.bindString(42, pickupCountry.getCountryName());
                            }
                        } else {
                            statement.bindNull(41);
                            statement.bindNull(42);
                        }
                    } else {
                        statement.bindNull(36);
                        statement.bindNull(37);
                        statement.bindNull(38);
                        statement.bindNull(39);
                        statement.bindNull(40);
                        statement.bindNull(41);
                        statement.bindNull(42);
                    }
                    LatLngInfo latLngInfo = pickupLocation.getLatLngInfo();
                    if (latLngInfo != null) {
                        statement.bindDouble(43, latLngInfo.getLatitude());
                        statement.bindDouble(44, latLngInfo.getLongitude());
                    } else {
                        statement.bindNull(43);
                        statement.bindNull(44);
                    }
                } else {
                    statement.bindNull(35);
                    statement.bindNull(36);
                    statement.bindNull(37);
                    statement.bindNull(38);
                    statement.bindNull(39);
                    statement.bindNull(40);
                    statement.bindNull(41);
                    statement.bindNull(42);
                    statement.bindNull(43);
                    statement.bindNull(44);
                }
                Price price = order.getPrice();
                if (price != null) {
                    if (price.getCurrency() == null) {
                        statement.bindNull(45);
                    } else {
                        statement.bindString(45, price.getCurrency());
                    }
                    statement.bindLong(46, price.getDecimals());
                    statement.bindLong(47, price.getMinorUnits());
                } else {
                    statement.bindNull(45);
                    statement.bindNull(46);
                    statement.bindNull(47);
                }
                Price priceExcludingTaxes = order.getPriceExcludingTaxes();
                if (priceExcludingTaxes != null) {
                    if (priceExcludingTaxes.getCurrency() == null) {
                        statement.bindNull(48);
                    } else {
                        statement.bindString(48, priceExcludingTaxes.getCurrency());
                    }
                    statement.bindLong(49, priceExcludingTaxes.getDecimals());
                    statement.bindLong(50, priceExcludingTaxes.getMinorUnits());
                } else {
                    statement.bindNull(48);
                    statement.bindNull(49);
                    statement.bindNull(50);
                }
                Price priceIncludingTaxes = order.getPriceIncludingTaxes();
                if (priceIncludingTaxes != null) {
                    if (priceIncludingTaxes.getCurrency() == null) {
                        statement.bindNull(51);
                    } else {
                        statement.bindString(51, priceIncludingTaxes.getCurrency());
                    }
                    statement.bindLong(52, priceIncludingTaxes.getDecimals());
                    statement.bindLong(53, priceIncludingTaxes.getMinorUnits());
                } else {
                    statement.bindNull(51);
                    statement.bindNull(52);
                    statement.bindNull(53);
                }
                Price totalAppliedTaxes = order.getTotalAppliedTaxes();
                if (totalAppliedTaxes != null) {
                    if (totalAppliedTaxes.getCurrency() == null) {
                        statement.bindNull(54);
                    } else {
                        statement.bindString(54, totalAppliedTaxes.getCurrency());
                    }
                    statement.bindLong(55, totalAppliedTaxes.getDecimals());
                    statement.bindLong(56, totalAppliedTaxes.getMinorUnits());
                } else {
                    statement.bindNull(54);
                    statement.bindNull(55);
                    statement.bindNull(56);
                }
                PickupInterval redeemInterval = order.getRedeemInterval();
                if (redeemInterval != null) {
                    if (redeemInterval.getIntervalStart() == null) {
                        statement.bindNull(57);
                    } else {
                        statement.bindString(57, redeemInterval.getIntervalStart());
                    }
                    if (redeemInterval.getIntervalEnd() == null) {
                        statement.bindNull(58);
                    } else {
                        statement.bindString(58, redeemInterval.getIntervalEnd());
                    }
                } else {
                    statement.bindNull(57);
                    statement.bindNull(58);
                }
                Picture storeLogo = order.getStoreLogo();
                if (storeLogo != null) {
                    if (storeLogo.getCurrentUrl() == null) {
                        statement.bindNull(59);
                    } else {
                        statement.bindString(59, storeLogo.getCurrentUrl());
                    }
                    if (storeLogo.getPictureId() == null) {
                        statement.bindNull(60);
                    } else {
                        statement.bindString(60, storeLogo.getPictureId());
                    }
                } else {
                    statement.bindNull(59);
                    statement.bindNull(60);
                }
                UserAddress userAddress = order.getUserAddress();
                if (userAddress != null) {
                    if (userAddress.getName() == null) {
                        statement.bindNull(61);
                    } else {
                        statement.bindString(61, userAddress.getName());
                    }
                    if (userAddress.getEmail() == null) {
                        statement.bindNull(62);
                    } else {
                        statement.bindString(62, userAddress.getEmail());
                    }
                    if (userAddress.getPhoneCountryCode() == null) {
                        statement.bindNull(63);
                    } else {
                        statement.bindString(63, userAddress.getPhoneCountryCode());
                    }
                    if (userAddress.getPhone() == null) {
                        statement.bindNull(64);
                    } else {
                        statement.bindString(64, userAddress.getPhone());
                    }
                    if (userAddress.getAddress1() == null) {
                        statement.bindNull(65);
                    } else {
                        statement.bindString(65, userAddress.getAddress1());
                    }
                    if (userAddress.getAddress2() == null) {
                        statement.bindNull(66);
                    } else {
                        statement.bindString(66, userAddress.getAddress2());
                    }
                    if (userAddress.getCity() == null) {
                        statement.bindNull(67);
                    } else {
                        statement.bindString(67, userAddress.getCity());
                    }
                    if (userAddress.getState() == null) {
                        statement.bindNull(68);
                    } else {
                        statement.bindString(68, userAddress.getState());
                    }
                    if (userAddress.getPostalCode() == null) {
                        statement.bindNull(69);
                    } else {
                        statement.bindString(69, userAddress.getPostalCode());
                    }
                    if (userAddress.getCountry() == null) {
                        statement.bindNull(70);
                    } else {
                        statement.bindString(70, userAddress.getCountry());
                    }
                } else {
                    statement.bindNull(61);
                    statement.bindNull(62);
                    statement.bindNull(63);
                    statement.bindNull(64);
                    statement.bindNull(65);
                    statement.bindNull(66);
                    statement.bindNull(67);
                    statement.bindNull(68);
                    statement.bindNull(69);
                    statement.bindNull(70);
                }
                // The WHERE parameter comes from the same getOrderId call as position 15. When it
                // is null, the clause becomes receiptId = NULL, which is never true in SQL. The
                // update then changes no row.
                if (order.getOrderId() == null) {
                    statement.bindNull(71);
                } else {
                    statement.bindString(71, order.getOrderId());
                }
            }

            @Override
            public final String createQuery() {
                // With OR ABORT, a constraint violation undoes this statement's change and raises
                // an error instead of replacing rows. The error leaves updateOrder's callable
                // before setTransactionSuccessful.
                return "UPDATE OR ABORT `orders` SET `cancelUntil` = ?,`confirmationEmail` = ?,`foodHandlingInstruction` = ?,`buffetHandlingInstruction` = ?,`canUserSupplyPackaging` = ?,`packagingOption` = ?,`isRated` = ?,`canBeRated` = ?,`itemCollectionInfo` = ?,`itemId` = ?,`itemName` = ?,`salesTaxes` = ?,`quantity` = ?,`overallRating` = ?,`receiptId` = ?,`state` = ?,`storeBranch` = ?,`storeId` = ?,`storeName` = ?,`timeOfPurchase` = ?,`wouldBuyAgain` = ?,`isBuffet` = ?,`canShowBestBeforeExplainer` = ?,`showSalesTaxes` = ?,`orderType` = ?,`needsSync` = ?,`hasCollectionTimeChanged` = ?,`hasCollectionStateChanged` = ?,`cover_currentUrl` = ?,`cover_pictureId` = ?,`logo_currentUrl` = ?,`logo_pictureId` = ?,`pickup_intervalStart` = ?,`pickup_intervalEnd` = ?,`information` = ?,`streetAddress` = ?,`city` = ?,`county` = ?,`postalCode` = ?,`stateOrProvince` = ?,`isoCode` = ?,`countryName` = ?,`latitude` = ?,`longitude` = ?,`currency` = ?,`decimals` = ?,`minorUnits` = ?,`excl_tax_currency` = ?,`excl_tax_decimals` = ?,`excl_tax_minorUnits` = ?,`incl_tax_currency` = ?,`incl_tax_decimals` = ?,`incl_tax_minorUnits` = ?,`total_tax_currency` = ?,`total_tax_decimals` = ?,`total_tax_minorUnits` = ?,`redeem_intervalStart` = ?,`redeem_intervalEnd` = ?,`store_logo_currentUrl` = ?,`store_logo_pictureId` = ?,`user_address_name` = ?,`user_address_email` = ?,`user_address_phoneCountryCode` = ?,`user_address_phone` = ?,`user_address_address1` = ?,`user_address_address2` = ?,`user_address_city` = ?,`user_address_state` = ?,`user_address_postalCode` = ?,`user_address_country` = ? WHERE `receiptId` = ?";
            }
        };
        // The remaining shared statements are built once here and reused for the life of the DAO.
        // The SQL of each one is defined in its own class.
        this.stateUpdateStatement = new OrdersUpdateStateQuery(database);
        this.flagUpdateStatement = new OrdersUpdateSyncQuery(database);
        this.deleteByReceiptStatement = new OrdersDeleteByReceiptQuery(database);
        this.deleteAllStatement = new OrdersDeleteAllQuery(database);
    }

    /**
     * Suspends while the update adapter rewrites the row whose receiptId equals the order's id.
     * handle() returns a row count, but it is dropped here, so the caller cannot tell whether any
     * row matched.
     */
    @Override
    public final Object updateOrder(final Order order, Continuation<? super Unit> continuation) {
        // The true flag asks CoroutinesRoom.execute to run the callable on Room's transaction
        // dispatcher. When a transaction is already open on the database, it runs the callable
        // directly.
        return CoroutinesRoom.execute(this.database, true, new Callable() {

            @Override
            public final Object call() throws Exception {
                // setTransactionSuccessful() is reached only when the update completes. handle()
                // acquires the shared statement, binds the order, runs executeUpdateDelete() and
                // releases the statement in its own finally even if binding throws, and
                // endTransaction() runs on every path.
                OrderDaoImpl.this.database.beginTransaction();
                try {
                    EntityDeletionOrUpdateAdapter<Order> adapter = OrderDaoImpl.this.updateAdapter;
                    adapter.handle(order);
                    OrderDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OrderDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Removes every listed order inside one transaction, so the deletions either all commit or, if
     * one throws, are all rolled back. An empty list makes handleMultiple do nothing, and the
     * empty transaction still commits.
     */
    @Override
    public final Object deleteOrders(final List<Order> orders, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {

            @Override
            public final Object call() throws Exception {
                OrderDaoImpl.this.database.beginTransaction();
                try {
                    // The whole list goes through a single deleteAdapter.handleMultiple call inside
                    // one beginTransaction()/endTransaction() span. setTransactionSuccessful() is
                    // skipped if that call throws.
                    OrderDaoImpl.this.deleteAdapter.handleMultiple(orders);
                    OrderDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OrderDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Reads the orders whose state column holds the text ACTIVE. The result depends on
     * converters.orderStateName having written exactly that text for the state. The false flag
     * selects Room's query dispatcher, because nothing is written.
     */
    @Override
    public final Object getActiveOrders(Continuation<? super List<Order>> continuation) {
        // The query has no arguments; it is acquired here and released in the callable's finally
        // block. ORDER BY compares timeOfPurchase as stored text, so rows are ordered by string
        // value. SQLite sorts NULL below every value, so rows without a timeOfPurchase come last
        // under DESC.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM orders WHERE state == 'ACTIVE'  ORDER BY timeOfPurchase DESC", 0);
        // In this overload, execute cancels the CancellationSignal if the calling coroutine is
        // cancelled. A new signal is created for each call.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<Order>>() {

            @Override
            public final List<Order> call() throws Exception {
                UserAddress userAddress;
                // The false argument tells DBUtil.query to return the cursor as it is, without
                // copying its rows first. Reading then happens straight from this cursor, which
                // the finally block closes.
                Cursor cursor = DBUtil.query(OrderDaoImpl.this.database, statement, false, null);
                try {
                    // Each column index is looked up by name once, before the loop. Each lookup
                    // throws if the result has no such column, so a table missing any of these
                    // columns fails before a single row is read.
                    int cancelUntilIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cancelUntil");
                    int confirmationEmailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "confirmationEmail");
                    int foodHandlingInstructionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "foodHandlingInstruction");
                    int buffetHandlingInstructionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "buffetHandlingInstruction");
                    int canUserSupplyPackagingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "canUserSupplyPackaging");
                    int packagingOptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packagingOption");
                    int isRatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isRated");
                    int canBeRatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "canBeRated");
                    int itemCollectionInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemCollectionInfo");
                    int itemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemId");
                    int itemNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemName");
                    int salesTaxesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "salesTaxes");
                    int quantityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quantity");
                    int overallRatingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "overallRating");
                    int receiptIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "receiptId");
                    int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "state");
                    int storeBranchIndex = CursorUtil.getColumnIndexOrThrow(cursor, "storeBranch");
                    int storeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "storeId");
                    int storeNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "storeName");
                    int timeOfPurchaseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeOfPurchase");
                    int wouldBuyAgainIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wouldBuyAgain");
                    int isBuffetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isBuffet");
                    int canShowBestBeforeExplainerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "canShowBestBeforeExplainer");
                    int showSalesTaxesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showSalesTaxes");
                    int orderTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orderType");
                    int needsSyncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "needsSync");
                    int hasCollectionTimeChangedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hasCollectionTimeChanged");
                    int hasCollectionStateChangedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hasCollectionStateChanged");
                    int coverUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cover_currentUrl");
                    int coverPictureIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cover_pictureId");
                    int logoUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logo_currentUrl");
                    int logoPictureIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logo_pictureId");
                    int pickupStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pickup_intervalStart");
                    int pickupEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pickup_intervalEnd");
                    int informationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "information");
                    int streetAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streetAddress");
                    int cityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "city");
                    int countyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "county");
                    int postalCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "postalCode");
                    int stateOrProvinceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stateOrProvince");
                    int isoCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isoCode");
                    int countryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryName");
                    int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                    int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                    int currencyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currency");
                    int decimalsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "decimals");
                    int minorUnitsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "minorUnits");
                    int exclTaxCurrencyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "excl_tax_currency");
                    int exclTaxDecimalsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "excl_tax_decimals");
                    int exclTaxMinorUnitsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "excl_tax_minorUnits");
                    int inclTaxCurrencyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "incl_tax_currency");
                    int inclTaxDecimalsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "incl_tax_decimals");
                    int inclTaxMinorUnitsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "incl_tax_minorUnits");
                    int totalTaxCurrencyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "total_tax_currency");
                    int totalTaxDecimalsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "total_tax_decimals");
                    int totalTaxMinorUnitsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "total_tax_minorUnits");
                    int redeemStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "redeem_intervalStart");
                    int redeemEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "redeem_intervalEnd");
                    int storeLogoUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "store_logo_currentUrl");
                    int storeLogoPictureIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "store_logo_pictureId");
                    int userNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_address_name");
                    int userEmailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_address_email");
                    int userPhoneCountryCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_address_phoneCountryCode");
                    int userPhoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_address_phone");
                    int userAddress1Index = CursorUtil.getColumnIndexOrThrow(cursor, "user_address_address1");
                    int userAddress2Index = CursorUtil.getColumnIndexOrThrow(cursor, "user_address_address2");
                    int userCityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_address_city");
                    int userStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_address_state");
                    int userPostalCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_address_postalCode");
                    int userCountryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_address_country");
                    // The list is sized from the row count up front. With no matching rows, the
                    // loop never runs and an empty list is returned, never null.
                    ArrayList orders = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Each nullable text column is checked with isNull first, so SQL NULL
                        // becomes a Java null explicitly and not through getString.
                        String cancelUntil = cursor.isNull(cancelUntilIndex) ? null : cursor.getString(cancelUntilIndex);
                        String confirmationEmail = cursor.isNull(confirmationEmailIndex) ? null : cursor.getString(confirmationEmailIndex);
                        String foodHandlingInstruction = cursor.isNull(foodHandlingInstructionIndex) ? null : cursor.getString(foodHandlingInstructionIndex);
                        String buffetHandlingInstruction = cursor.isNull(buffetHandlingInstructionIndex) ? null : cursor.getString(buffetHandlingInstructionIndex);
                        // Booleans that the binders always store as 0 or 1 are read with getInt
                        // and compared with 0, so any non-zero value reads as true.
                        boolean canUserSupplyPackaging = cursor.getInt(canUserSupplyPackagingIndex) != 0;
                        // A NULL packaging column is passed to parsePackagingOptions as null. What
                        // comes back in that case is decided by that converter.
                        PackagingOptions packagingOption = OrderDaoImpl.this.converters.parsePackagingOptions(cursor.isNull(packagingOptionIndex) ? null : cursor.getString(packagingOptionIndex));
                        boolean isRated = cursor.getInt(isRatedIndex) != 0;
                        boolean canBeRated = cursor.getInt(canBeRatedIndex) != 0;
                        String itemCollectionInfo = cursor.isNull(itemCollectionInfoIndex) ? null : cursor.getString(itemCollectionInfoIndex);
                        String itemId = cursor.isNull(itemIdIndex) ? null : cursor.getString(itemIdIndex);
                        String itemName = cursor.isNull(itemNameIndex) ? null : cursor.getString(itemNameIndex);
                        // The sales taxes text, or null when the column is NULL, goes to
                        // parseSalesTaxes. Its ArrayList becomes the Order's sales tax argument.
                        ArrayList salesTaxes = OrderDaoImpl.this.converters.parseSalesTaxes(cursor.isNull(salesTaxesIndex) ? null : cursor.getString(salesTaxesIndex));
                        Integer quantity = cursor.isNull(quantityIndex) ? null : Integer.valueOf(cursor.getInt(quantityIndex));
                        Integer overallRating = cursor.isNull(overallRatingIndex) ? null : Integer.valueOf(cursor.getInt(overallRatingIndex));
                        // The receiptId column fills the Order's id argument. This is the reverse
                        // of position 15 in the two binders.
                        String orderId = cursor.isNull(receiptIdIndex) ? null : cursor.getString(receiptIdIndex);
                        // The state text, or null, is decoded by parseOrderState. In this method
                        // every row already matched the ACTIVE filter.
                        OrderState state = OrderDaoImpl.this.converters.parseOrderState(cursor.isNull(stateIndex) ? null : cursor.getString(stateIndex));
                        String storeBranch = cursor.isNull(storeBranchIndex) ? null : cursor.getString(storeBranchIndex);
                        String storeId = cursor.isNull(storeIdIndex) ? null : cursor.getString(storeIdIndex);
                        String storeName = cursor.isNull(storeNameIndex) ? null : cursor.getString(storeNameIndex);
                        String timeOfPurchase = cursor.isNull(timeOfPurchaseIndex) ? null : cursor.getString(timeOfPurchaseIndex);
                        // Decodes the nullable Boolean in three ways: NULL gives null, 0 gives
                        // false, and any other integer gives true. For example, a stored 2 reads
                        // as true.
                        Integer wouldBuyAgainValue = cursor.isNull(wouldBuyAgainIndex) ? null : Integer.valueOf(cursor.getInt(wouldBuyAgainIndex));
                        Boolean wouldBuyAgain = wouldBuyAgainValue == null ? null : wouldBuyAgainValue.intValue() != 0;
                        boolean isBuffet = cursor.getInt(isBuffetIndex) != 0;
                        boolean canShowBestBeforeExplainer = cursor.getInt(canShowBestBeforeExplainerIndex) != 0;
                        boolean showSalesTaxes = cursor.getInt(showSalesTaxesIndex) != 0;
                        String orderType = cursor.isNull(orderTypeIndex) ? null : cursor.getString(orderTypeIndex);
                        Integer needsSyncValue = cursor.isNull(needsSyncIndex) ? null : Integer.valueOf(cursor.getInt(needsSyncIndex));
                        Boolean needsSync = needsSyncValue == null ? null : needsSyncValue.intValue() != 0;
                        boolean hasCollectionTimeChanged = cursor.getInt(hasCollectionTimeChangedIndex) != 0;
                        boolean hasCollectionStateChanged = cursor.getInt(hasCollectionStateChangedIndex) != 0;
                        // A Picture is rebuilt only when at least one of its two columns is
                        // non-NULL. With a NULL url and a present id, the result is a Picture with
                        // a null url. With both NULL the result is a null Picture, whether the
                        // stored order had no Picture or had one with both fields null.
                        Picture itemCoverImage = (cursor.isNull(coverUrlIndex) && cursor.isNull(coverPictureIdIndex)) ? null : new Picture(cursor.isNull(coverUrlIndex) ? null : cursor.getString(coverUrlIndex), cursor.isNull(coverPictureIdIndex) ? null : cursor.getString(coverPictureIdIndex));
                        Picture itemLogo = (cursor.isNull(logoUrlIndex) && cursor.isNull(logoPictureIdIndex)) ? null : new Picture(cursor.isNull(logoUrlIndex) ? null : cursor.getString(logoUrlIndex), cursor.isNull(logoPictureIdIndex) ? null : cursor.getString(logoPictureIdIndex));
                        PickupInterval pickupInterval = (cursor.isNull(pickupStartIndex) && cursor.isNull(pickupEndIndex)) ? null : new PickupInterval(cursor.isNull(pickupStartIndex) ? null : cursor.getString(pickupStartIndex), cursor.isNull(pickupEndIndex) ? null : cursor.getString(pickupEndIndex));
                        // The location is null only when all ten location columns are NULL.
                        // Otherwise an Address is built unless its seven columns are all NULL, and
                        // a PickupCountry unless isoCode and countryName are both NULL.
                        // StoreLocation takes (address, information, coordinates). Address takes
                        // street, city, country, county, postal code, state. Both orders differ
                        // from the column order. LatLngInfo is built when either coordinate is
                        // non-NULL, and getDouble is then called for both coordinates.
                        StoreLocation pickupLocation = (cursor.isNull(informationIndex) && cursor.isNull(streetAddressIndex) && cursor.isNull(cityIndex) && cursor.isNull(countyIndex) && cursor.isNull(postalCodeIndex) && cursor.isNull(stateOrProvinceIndex) && cursor.isNull(isoCodeIndex) && cursor.isNull(countryNameIndex) && cursor.isNull(latitudeIndex) && cursor.isNull(longitudeIndex)) ? null : new StoreLocation((cursor.isNull(streetAddressIndex) && cursor.isNull(cityIndex) && cursor.isNull(countyIndex) && cursor.isNull(postalCodeIndex) && cursor.isNull(stateOrProvinceIndex) && cursor.isNull(isoCodeIndex) && cursor.isNull(countryNameIndex)) ? null : new Address(cursor.isNull(streetAddressIndex) ? null : cursor.getString(streetAddressIndex), cursor.isNull(cityIndex) ? null : cursor.getString(cityIndex), (cursor.isNull(isoCodeIndex) && cursor.isNull(countryNameIndex)) ? null : new PickupCountry(cursor.isNull(isoCodeIndex) ? null : cursor.getString(isoCodeIndex), cursor.isNull(countryNameIndex) ? null : cursor.getString(countryNameIndex)), cursor.isNull(countyIndex) ? null : cursor.getString(countyIndex), cursor.isNull(postalCodeIndex) ? null : cursor.getString(postalCodeIndex), cursor.isNull(stateOrProvinceIndex) ? null : cursor.getString(stateOrProvinceIndex)), cursor.isNull(informationIndex) ? null : cursor.getString(informationIndex), (cursor.isNull(latitudeIndex) && cursor.isNull(longitudeIndex)) ? null : new LatLngInfo(cursor.getDouble(latitudeIndex), cursor.getDouble(longitudeIndex)));
                        // A Price is built when any of its three columns is non-NULL. Decimals and
                        // minor units are read with getInt without a NULL check, because the
                        // binders always fill both whenever a Price exists.
                        Price price = (cursor.isNull(currencyIndex) && cursor.isNull(decimalsIndex) && cursor.isNull(minorUnitsIndex)) ? null : new Price(cursor.isNull(currencyIndex) ? null : cursor.getString(currencyIndex), cursor.getInt(decimalsIndex), cursor.getInt(minorUnitsIndex));
                        Price priceExcludingTaxes = (cursor.isNull(exclTaxCurrencyIndex) && cursor.isNull(exclTaxDecimalsIndex) && cursor.isNull(exclTaxMinorUnitsIndex)) ? null : new Price(cursor.isNull(exclTaxCurrencyIndex) ? null : cursor.getString(exclTaxCurrencyIndex), cursor.getInt(exclTaxDecimalsIndex), cursor.getInt(exclTaxMinorUnitsIndex));
                        Price priceIncludingTaxes = (cursor.isNull(inclTaxCurrencyIndex) && cursor.isNull(inclTaxDecimalsIndex) && cursor.isNull(inclTaxMinorUnitsIndex)) ? null : new Price(cursor.isNull(inclTaxCurrencyIndex) ? null : cursor.getString(inclTaxCurrencyIndex), cursor.getInt(inclTaxDecimalsIndex), cursor.getInt(inclTaxMinorUnitsIndex));
                        Price totalAppliedTaxes = (cursor.isNull(totalTaxCurrencyIndex) && cursor.isNull(totalTaxDecimalsIndex) && cursor.isNull(totalTaxMinorUnitsIndex)) ? null : new Price(cursor.isNull(totalTaxCurrencyIndex) ? null : cursor.getString(totalTaxCurrencyIndex), cursor.getInt(totalTaxDecimalsIndex), cursor.getInt(totalTaxMinorUnitsIndex));
                        // The redeem interval uses the same rule as the pickup interval: it is
                        // null only when both redeem_ columns are NULL.
                        PickupInterval redeemInterval = (cursor.isNull(redeemStartIndex) && cursor.isNull(redeemEndIndex)) ? null : new PickupInterval(cursor.isNull(redeemStartIndex) ? null : cursor.getString(redeemStartIndex), cursor.isNull(redeemEndIndex) ? null : cursor.getString(redeemEndIndex));
                        Picture storeLogo = (cursor.isNull(storeLogoUrlIndex) && cursor.isNull(storeLogoPictureIdIndex)) ? null : new Picture(cursor.isNull(storeLogoUrlIndex) ? null : cursor.getString(storeLogoUrlIndex), cursor.isNull(storeLogoPictureIdIndex) ? null : cursor.getString(storeLogoPictureIdIndex));
                        // The UserAddress is null only when all ten user_address_ columns are
                        // NULL. If even one is set, every field is read on its own and the rest
                        // stay null.
                        if (cursor.isNull(userNameIndex) && cursor.isNull(userEmailIndex) && cursor.isNull(userPhoneCountryCodeIndex) && cursor.isNull(userPhoneIndex) && cursor.isNull(userAddress1Index) && cursor.isNull(userAddress2Index) && cursor.isNull(userCityIndex) && cursor.isNull(userStateIndex) && cursor.isNull(userPostalCodeIndex) && cursor.isNull(userCountryIndex)) {
                            userAddress = null;
                        } else {
                            // userCountry starts as null and is only overwritten when its column
                            // is non-NULL. The result is the same as the ternary used for the
                            // other nine fields.
                            String userCountry = null;
                            String userName = cursor.isNull(userNameIndex) ? null : cursor.getString(userNameIndex);
                            String userEmail = cursor.isNull(userEmailIndex) ? null : cursor.getString(userEmailIndex);
                            String userPhoneCountryCode = cursor.isNull(userPhoneCountryCodeIndex) ? null : cursor.getString(userPhoneCountryCodeIndex);
                            String userPhone = cursor.isNull(userPhoneIndex) ? null : cursor.getString(userPhoneIndex);
                            String userAddress1 = cursor.isNull(userAddress1Index) ? null : cursor.getString(userAddress1Index);
                            String userAddress2 = cursor.isNull(userAddress2Index) ? null : cursor.getString(userAddress2Index);
                            String userCity = cursor.isNull(userCityIndex) ? null : cursor.getString(userCityIndex);
                            String userState = cursor.isNull(userStateIndex) ? null : cursor.getString(userStateIndex);
                            String userPostalCode = cursor.isNull(userPostalCodeIndex) ? null : cursor.getString(userPostalCodeIndex);
                            if (!cursor.isNull(userCountryIndex)) {
                                userCountry = cursor.getString(userCountryIndex);
                            }
                            // The constructor arguments follow the same order as columns 61 to 70,
                            // unlike the Address and StoreLocation constructors above.
                            userAddress = new UserAddress(userName, userEmail, userPhoneCountryCode, userPhone, userAddress1, userAddress2, userCity, userState, userPostalCode, userCountry);
                        }
                        // The Order constructor's argument order differs from the column order,
                        // because the embedded objects sit among the scalar fields. For example,
                        // itemCoverImage is the tenth argument, while its columns are bound at 29
                        // and 30. A new field must go to its place in the constructor, not to its
                        // column position.
                        orders.add(new Order(cancelUntil, confirmationEmail, foodHandlingInstruction, buffetHandlingInstruction, canUserSupplyPackaging, packagingOption, isRated, canBeRated, itemCollectionInfo, itemCoverImage, itemId, itemLogo, itemName, pickupInterval, pickupLocation, price, priceExcludingTaxes, priceIncludingTaxes, salesTaxes, totalAppliedTaxes, quantity, overallRating, orderId, redeemInterval, state, storeBranch, storeId, storeLogo, storeName, timeOfPurchase, wouldBuyAgain, isBuffet, canShowBestBeforeExplainer, showSalesTaxes, orderType, userAddress, needsSync, hasCollectionTimeChanged, hasCollectionStateChanged));
                    }
                    return orders;
                } finally {
                    // The cursor is closed and statement.release() is called even when building an
                    // Order throws partway through.
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Runs the shared delete statement with the receipt id as its only parameter. The count
     * returned by executeUpdateDelete is dropped, so the caller cannot tell whether anything was
     * deleted.
     */
    @Override
    public final Object deleteByReceiptId(final String receiptId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {

            @Override
            public final Object call() throws Exception {
                // The statement comes from acquire() and is filled before beginTransaction(). It
                // is passed to release() only in the finally after endTransaction(), so release()
                // runs even when executeUpdateDelete() throws.
                SupportSQLiteStatement acquire = OrderDaoImpl.this.deleteByReceiptStatement.acquire();
                // A null id is bound as SQL NULL rather than throwing. Which rows then match
                // depends on the statement's SQL.
                if (receiptId == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, receiptId);
                }
                OrderDaoImpl.this.database.beginTransaction();
                try {
                    // Runs inside the transaction. If it throws, setTransactionSuccessful is
                    // skipped and endTransaction rolls back whatever the statement changed.
                    acquire.executeUpdateDelete();
                    OrderDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OrderDaoImpl.this.database.endTransaction();
                    OrderDaoImpl.this.deleteByReceiptStatement.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Deletes one order with the delete adapter's own statement instead of calling handle(). The
     * acquire, bind, execute and release all happen inside the transaction opened just above.
     */
    @Override
    public final Object deleteOrder(final Order order, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {

            @Override
            public final Object call() throws Exception {
                OrderDaoImpl.this.database.beginTransaction();
                try {
                    OrdersDeleteAdapter adapter = OrderDaoImpl.this.deleteAdapter;
                    SupportSQLiteStatement acquire = adapter.acquire();
                    try {
                        // The delete adapter's bind() fills the statement from the order before
                        // executeUpdateDelete(), and release() runs in the inner finally either
                        // way.
                        adapter.bind(acquire, order);
                        acquire.executeUpdateDelete();
                    } finally {
                        adapter.release(acquire);
                    }
                    // Reached only if both bind and executeUpdateDelete succeed. By then the inner
                    // finally has already released the statement.
                    OrderDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OrderDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Has no logic of its own. The work is done by the interface's default implementation in
     * OrderDao.DefaultImpls, which receives this DAO. Any DAO calls made there therefore go to the
     * methods in this class.
     */
    @Override
    public final Object updateStateAndGet(String receiptId, OrderState orderState, boolean flag, Continuation<? super Order> continuation) {
        return OrderDao.DefaultImpls.updateStateAndGet(this, receiptId, orderState, flag, continuation);
    }

    /**
     * While the withTransaction block runs, the database is in a transaction. Any DAO method
     * called from the block then has its CoroutinesRoom.execute run the callable directly inside
     * that transaction. Its own begin and end calls nest within it.
     */
    @Override
    public final Object updateStateInTransaction(String receiptId, OrderState orderState, Continuation continuation) {
        // Hands this DAO, the receipt id and the state to OrderStateUpdateFunction, and passes the
        // database and continuation to RoomDatabaseKt.withTransaction.
        return RoomDatabaseKt.withTransaction(this.database, new OrderStateUpdateFunction(this, receiptId, orderState), continuation);
    }

    /**
     * Runs the parameterless delete-all statement in a transaction and returns Unit. The count of
     * removed rows is not returned.
     */
    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public final Object call() throws Exception {
                // Acquired before the transaction begins. The release in the finally block pairs
                // with this acquire on every path after this line.
                SupportSQLiteStatement acquire = OrderDaoImpl.this.deleteAllStatement.acquire();
                OrderDaoImpl.this.database.beginTransaction();
                try {
                    // The delete-all statement takes no parameters. It runs between
                    // beginTransaction() and endTransaction() and is passed to release()
                    // afterwards, even on failure.
                    acquire.executeUpdateDelete();
                    OrderDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OrderDaoImpl.this.database.endTransaction();
                    OrderDaoImpl.this.deleteAllStatement.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Suspends and yields the number of rows changed, boxed as an Integer. A result of 0 means the
     * statement changed no row, for example when no row has that receipt id.
     */
    @Override
    public final Object updateState(final String receiptId, final OrderState orderState, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {

            @Override
            public final Object call() throws Exception {
                SupportSQLiteStatement acquire = OrderDaoImpl.this.stateUpdateStatement.acquire();
                // The new state is converted with the same orderStateName that the adapters use,
                // so the stored text matches what they write. Position 1 takes the state and
                // position 2 the receipt id. This order must match the placeholders in
                // OrdersUpdateStateQuery's SQL.
                String orderStateName = OrderDaoImpl.this.converters.orderStateName(orderState);
                if (orderStateName == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, orderStateName);
                }
                if (receiptId == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, receiptId);
                }
                OrderDaoImpl.this.database.beginTransaction();
                // Declared before the try but assigned only inside it. Because the return sits
                // inside the try, endTransaction and release still run before the count reaches
                // the caller.
                Integer updatedRows = null;
                try {
                    // executeUpdateDelete() yields the value returned to the caller.
                    // setTransactionSuccessful() runs only after it, so an exception skips it and
                    // still reaches endTransaction() and release().
                    updatedRows = acquire.executeUpdateDelete();
                    OrderDaoImpl.this.database.setTransactionSuccessful();
                    return updatedRows;
                } finally {
                    OrderDaoImpl.this.database.endTransaction();
                    OrderDaoImpl.this.stateUpdateStatement.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Writes the order's row through the insert adapter inside a transaction. The row id produced
     * by the insert is not passed back.
     */
    @Override
    public final Object insertOrder(final Order order, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public final Object call() throws Exception {
                OrderDaoImpl.this.database.beginTransaction();
                try {
                    // insertAdapter.insert receives the order. With the OR REPLACE insert, a
                    // uniqueness conflict overwrites the stored row instead of failing.
                    OrderDaoImpl.this.insertAdapter.insert(order);
                    OrderDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OrderDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Looks up one order by its receipt id and suspends until it yields that Order, or null when
     * there is none.
     */
    @Override
    public final Object getOrderByReceiptId(final String receiptId, Continuation<? super Order> continuation) {
        // The one argument is bound here, outside the callable, before execute runs. With a null
        // id the WHERE clause becomes receiptId = NULL, which is never true in SQL, so the result
        // is null.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM orders WHERE receiptId = ?", 1);
        if (receiptId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, receiptId);
        }
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<Order>() {

            @Override
            public final Order call() throws Exception {
                Order order;
                UserAddress userAddress;
                Cursor cursor = DBUtil.query(OrderDaoImpl.this.database, statement, false, null);
                try {
                    // The same name-based column lookups as the list readers. A missing column
                    // throws here, before the single row is read.
                    int cancelUntilIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cancelUntil");
                    int confirmationEmailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "confirmationEmail");
                    int foodHandlingInstructionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "foodHandlingInstruction");
                    int buffetHandlingInstructionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "buffetHandlingInstruction");
                    int canUserSupplyPackagingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "canUserSupplyPackaging");
                    int packagingOptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packagingOption");
                    int isRatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isRated");
                    int canBeRatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "canBeRated");
                    int itemCollectionInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemCollectionInfo");
                    int itemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemId");
                    int itemNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemName");
                    int salesTaxesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "salesTaxes");
                    int quantityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quantity");
                    int overallRatingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "overallRating");
                    int receiptIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "receiptId");
                    int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "state");
                    int storeBranchIndex = CursorUtil.getColumnIndexOrThrow(cursor, "storeBranch");
                    int storeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "storeId");
                    int storeNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "storeName");
                    int timeOfPurchaseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeOfPurchase");
                    int wouldBuyAgainIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wouldBuyAgain");
                    int isBuffetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isBuffet");
                    int canShowBestBeforeExplainerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "canShowBestBeforeExplainer");
                    int showSalesTaxesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showSalesTaxes");
                    int orderTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orderType");
                    int needsSyncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "needsSync");
                    int hasCollectionTimeChangedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hasCollectionTimeChanged");
                    int hasCollectionStateChangedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hasCollectionStateChanged");
                    int coverUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cover_currentUrl");
                    int coverPictureIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cover_pictureId");
                    int logoUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logo_currentUrl");
                    int logoPictureIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logo_pictureId");
                    int pickupStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pickup_intervalStart");
                    int pickupEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pickup_intervalEnd");
                    int informationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "information");
                    int streetAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streetAddress");
                    int cityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "city");
                    int countyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "county");
                    int postalCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "postalCode");
                    int stateOrProvinceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stateOrProvince");
                    int isoCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isoCode");
                    int countryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryName");
                    int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                    int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                    int currencyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currency");
                    int decimalsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "decimals");
                    int minorUnitsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "minorUnits");
                    int exclTaxCurrencyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "excl_tax_currency");
                    int exclTaxDecimalsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "excl_tax_decimals");
                    int exclTaxMinorUnitsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "excl_tax_minorUnits");
                    int inclTaxCurrencyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "incl_tax_currency");
                    int inclTaxDecimalsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "incl_tax_decimals");
                    int inclTaxMinorUnitsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "incl_tax_minorUnits");
                    int totalTaxCurrencyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "total_tax_currency");
                    int totalTaxDecimalsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "total_tax_decimals");
                    int totalTaxMinorUnitsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "total_tax_minorUnits");
                    int redeemStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "redeem_intervalStart");
                    int redeemEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "redeem_intervalEnd");
                    int storeLogoUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "store_logo_currentUrl");
                    int storeLogoPictureIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "store_logo_pictureId");
                    int userNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_address_name");
                    int userEmailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_address_email");
                    int userPhoneCountryCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_address_phoneCountryCode");
                    int userPhoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_address_phone");
                    int userAddress1Index = CursorUtil.getColumnIndexOrThrow(cursor, "user_address_address1");
                    int userAddress2Index = CursorUtil.getColumnIndexOrThrow(cursor, "user_address_address2");
                    int userCityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_address_city");
                    int userStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_address_state");
                    int userPostalCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_address_postalCode");
                    int userCountryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_address_country");
                    // Only the first row is turned into an Order; any further matching rows are
                    // ignored. When the query finds no row, moveToFirst returns false and null is
                    // returned.
                    if (cursor.moveToFirst()) {
                        String cancelUntil = cursor.isNull(cancelUntilIndex) ? null : cursor.getString(cancelUntilIndex);
                        String confirmationEmail = cursor.isNull(confirmationEmailIndex) ? null : cursor.getString(confirmationEmailIndex);
                        String foodHandlingInstruction = cursor.isNull(foodHandlingInstructionIndex) ? null : cursor.getString(foodHandlingInstructionIndex);
                        String buffetHandlingInstruction = cursor.isNull(buffetHandlingInstructionIndex) ? null : cursor.getString(buffetHandlingInstructionIndex);
                        boolean canUserSupplyPackaging = cursor.getInt(canUserSupplyPackagingIndex) != 0;
                        PackagingOptions packagingOption = OrderDaoImpl.this.converters.parsePackagingOptions(cursor.isNull(packagingOptionIndex) ? null : cursor.getString(packagingOptionIndex));
                        boolean isRated = cursor.getInt(isRatedIndex) != 0;
                        boolean canBeRated = cursor.getInt(canBeRatedIndex) != 0;
                        String itemCollectionInfo = cursor.isNull(itemCollectionInfoIndex) ? null : cursor.getString(itemCollectionInfoIndex);
                        String itemId = cursor.isNull(itemIdIndex) ? null : cursor.getString(itemIdIndex);
                        String itemName = cursor.isNull(itemNameIndex) ? null : cursor.getString(itemNameIndex);
                        ArrayList salesTaxes = OrderDaoImpl.this.converters.parseSalesTaxes(cursor.isNull(salesTaxesIndex) ? null : cursor.getString(salesTaxesIndex));
                        Integer quantity = cursor.isNull(quantityIndex) ? null : Integer.valueOf(cursor.getInt(quantityIndex));
                        Integer overallRating = cursor.isNull(overallRatingIndex) ? null : Integer.valueOf(cursor.getInt(overallRatingIndex));
                        String orderId = cursor.isNull(receiptIdIndex) ? null : cursor.getString(receiptIdIndex);
                        OrderState state = OrderDaoImpl.this.converters.parseOrderState(cursor.isNull(stateIndex) ? null : cursor.getString(stateIndex));
                        String storeBranch = cursor.isNull(storeBranchIndex) ? null : cursor.getString(storeBranchIndex);
                        String storeId = cursor.isNull(storeIdIndex) ? null : cursor.getString(storeIdIndex);
                        String storeName = cursor.isNull(storeNameIndex) ? null : cursor.getString(storeNameIndex);
                        String timeOfPurchase = cursor.isNull(timeOfPurchaseIndex) ? null : cursor.getString(timeOfPurchaseIndex);
                        Integer wouldBuyAgainValue = cursor.isNull(wouldBuyAgainIndex) ? null : Integer.valueOf(cursor.getInt(wouldBuyAgainIndex));
                        Boolean wouldBuyAgain = wouldBuyAgainValue == null ? null : wouldBuyAgainValue.intValue() != 0;
                        boolean isBuffet = cursor.getInt(isBuffetIndex) != 0;
                        boolean canShowBestBeforeExplainer = cursor.getInt(canShowBestBeforeExplainerIndex) != 0;
                        boolean showSalesTaxes = cursor.getInt(showSalesTaxesIndex) != 0;
                        String orderType = cursor.isNull(orderTypeIndex) ? null : cursor.getString(orderTypeIndex);
                        Integer needsSyncValue = cursor.isNull(needsSyncIndex) ? null : Integer.valueOf(cursor.getInt(needsSyncIndex));
                        Boolean needsSync = needsSyncValue == null ? null : needsSyncValue.intValue() != 0;
                        boolean hasCollectionTimeChanged = cursor.getInt(hasCollectionTimeChangedIndex) != 0;
                        boolean hasCollectionStateChanged = cursor.getInt(hasCollectionStateChangedIndex) != 0;
                        Picture itemCoverImage = (cursor.isNull(coverUrlIndex) && cursor.isNull(coverPictureIdIndex)) ? null : new Picture(cursor.isNull(coverUrlIndex) ? null : cursor.getString(coverUrlIndex), cursor.isNull(coverPictureIdIndex) ? null : cursor.getString(coverPictureIdIndex));
                        Picture itemLogo = (cursor.isNull(logoUrlIndex) && cursor.isNull(logoPictureIdIndex)) ? null : new Picture(cursor.isNull(logoUrlIndex) ? null : cursor.getString(logoUrlIndex), cursor.isNull(logoPictureIdIndex) ? null : cursor.getString(logoPictureIdIndex));
                        PickupInterval pickupInterval = (cursor.isNull(pickupStartIndex) && cursor.isNull(pickupEndIndex)) ? null : new PickupInterval(cursor.isNull(pickupStartIndex) ? null : cursor.getString(pickupStartIndex), cursor.isNull(pickupEndIndex) ? null : cursor.getString(pickupEndIndex));
                        // The nesting rules are the same as in the list readers: each level is
                        // null only when all of its own columns are NULL.
                        StoreLocation pickupLocation = (cursor.isNull(informationIndex) && cursor.isNull(streetAddressIndex) && cursor.isNull(cityIndex) && cursor.isNull(countyIndex) && cursor.isNull(postalCodeIndex) && cursor.isNull(stateOrProvinceIndex) && cursor.isNull(isoCodeIndex) && cursor.isNull(countryNameIndex) && cursor.isNull(latitudeIndex) && cursor.isNull(longitudeIndex)) ? null : new StoreLocation((cursor.isNull(streetAddressIndex) && cursor.isNull(cityIndex) && cursor.isNull(countyIndex) && cursor.isNull(postalCodeIndex) && cursor.isNull(stateOrProvinceIndex) && cursor.isNull(isoCodeIndex) && cursor.isNull(countryNameIndex)) ? null : new Address(cursor.isNull(streetAddressIndex) ? null : cursor.getString(streetAddressIndex), cursor.isNull(cityIndex) ? null : cursor.getString(cityIndex), (cursor.isNull(isoCodeIndex) && cursor.isNull(countryNameIndex)) ? null : new PickupCountry(cursor.isNull(isoCodeIndex) ? null : cursor.getString(isoCodeIndex), cursor.isNull(countryNameIndex) ? null : cursor.getString(countryNameIndex)), cursor.isNull(countyIndex) ? null : cursor.getString(countyIndex), cursor.isNull(postalCodeIndex) ? null : cursor.getString(postalCodeIndex), cursor.isNull(stateOrProvinceIndex) ? null : cursor.getString(stateOrProvinceIndex)), cursor.isNull(informationIndex) ? null : cursor.getString(informationIndex), (cursor.isNull(latitudeIndex) && cursor.isNull(longitudeIndex)) ? null : new LatLngInfo(cursor.getDouble(latitudeIndex), cursor.getDouble(longitudeIndex)));
                        Price price = (cursor.isNull(currencyIndex) && cursor.isNull(decimalsIndex) && cursor.isNull(minorUnitsIndex)) ? null : new Price(cursor.isNull(currencyIndex) ? null : cursor.getString(currencyIndex), cursor.getInt(decimalsIndex), cursor.getInt(minorUnitsIndex));
                        Price priceExcludingTaxes = (cursor.isNull(exclTaxCurrencyIndex) && cursor.isNull(exclTaxDecimalsIndex) && cursor.isNull(exclTaxMinorUnitsIndex)) ? null : new Price(cursor.isNull(exclTaxCurrencyIndex) ? null : cursor.getString(exclTaxCurrencyIndex), cursor.getInt(exclTaxDecimalsIndex), cursor.getInt(exclTaxMinorUnitsIndex));
                        Price priceIncludingTaxes = (cursor.isNull(inclTaxCurrencyIndex) && cursor.isNull(inclTaxDecimalsIndex) && cursor.isNull(inclTaxMinorUnitsIndex)) ? null : new Price(cursor.isNull(inclTaxCurrencyIndex) ? null : cursor.getString(inclTaxCurrencyIndex), cursor.getInt(inclTaxDecimalsIndex), cursor.getInt(inclTaxMinorUnitsIndex));
                        Price totalAppliedTaxes = (cursor.isNull(totalTaxCurrencyIndex) && cursor.isNull(totalTaxDecimalsIndex) && cursor.isNull(totalTaxMinorUnitsIndex)) ? null : new Price(cursor.isNull(totalTaxCurrencyIndex) ? null : cursor.getString(totalTaxCurrencyIndex), cursor.getInt(totalTaxDecimalsIndex), cursor.getInt(totalTaxMinorUnitsIndex));
                        PickupInterval redeemInterval = (cursor.isNull(redeemStartIndex) && cursor.isNull(redeemEndIndex)) ? null : new PickupInterval(cursor.isNull(redeemStartIndex) ? null : cursor.getString(redeemStartIndex), cursor.isNull(redeemEndIndex) ? null : cursor.getString(redeemEndIndex));
                        Picture storeLogo = (cursor.isNull(storeLogoUrlIndex) && cursor.isNull(storeLogoPictureIdIndex)) ? null : new Picture(cursor.isNull(storeLogoUrlIndex) ? null : cursor.getString(storeLogoUrlIndex), cursor.isNull(storeLogoPictureIdIndex) ? null : cursor.getString(storeLogoPictureIdIndex));
                        if (cursor.isNull(userNameIndex) && cursor.isNull(userEmailIndex) && cursor.isNull(userPhoneCountryCodeIndex) && cursor.isNull(userPhoneIndex) && cursor.isNull(userAddress1Index) && cursor.isNull(userAddress2Index) && cursor.isNull(userCityIndex) && cursor.isNull(userStateIndex) && cursor.isNull(userPostalCodeIndex) && cursor.isNull(userCountryIndex)) {
                            userAddress = null;
                        } else {
                            String userCountry = null;
                            String userName = cursor.isNull(userNameIndex) ? null : cursor.getString(userNameIndex);
                            String userEmail = cursor.isNull(userEmailIndex) ? null : cursor.getString(userEmailIndex);
                            String userPhoneCountryCode = cursor.isNull(userPhoneCountryCodeIndex) ? null : cursor.getString(userPhoneCountryCodeIndex);
                            String userPhone = cursor.isNull(userPhoneIndex) ? null : cursor.getString(userPhoneIndex);
                            String userAddress1 = cursor.isNull(userAddress1Index) ? null : cursor.getString(userAddress1Index);
                            String userAddress2 = cursor.isNull(userAddress2Index) ? null : cursor.getString(userAddress2Index);
                            String userCity = cursor.isNull(userCityIndex) ? null : cursor.getString(userCityIndex);
                            String userState = cursor.isNull(userStateIndex) ? null : cursor.getString(userStateIndex);
                            String userPostalCode = cursor.isNull(userPostalCodeIndex) ? null : cursor.getString(userPostalCodeIndex);
                            if (!cursor.isNull(userCountryIndex)) {
                                userCountry = cursor.getString(userCountryIndex);
                            }
                            userAddress = new UserAddress(userName, userEmail, userPhoneCountryCode, userPhone, userAddress1, userAddress2, userCity, userState, userPostalCode, userCountry);
                        }
                        order = new Order(cancelUntil, confirmationEmail, foodHandlingInstruction, buffetHandlingInstruction, canUserSupplyPackaging, packagingOption, isRated, canBeRated, itemCollectionInfo, itemCoverImage, itemId, itemLogo, itemName, pickupInterval, pickupLocation, price, priceExcludingTaxes, priceIncludingTaxes, salesTaxes, totalAppliedTaxes, quantity, overallRating, orderId, redeemInterval, state, storeBranch, storeId, storeLogo, storeName, timeOfPurchase, wouldBuyAgain, isBuffet, canShowBestBeforeExplainer, showSalesTaxes, orderType, userAddress, needsSync, hasCollectionTimeChanged, hasCollectionStateChanged);
                    } else {
                        order = null;
                    }
                    return order;
                } finally {
                    // The cursor is closed and the query statement released whether or not a
                    // row was found.
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns every stored order, ordered by the timeOfPurchase text from highest to lowest. It
     * uses the same row mapping as getActiveOrders, but without the state filter.
     */
    @Override
    public final Object getAllOrders(Continuation<? super List<Order>> continuation) {
        // There are no arguments, so nothing is bound. The query object is released in the
        // callable's finally block once the rows are read.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM orders ORDER BY timeOfPurchase DESC", 0);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<Order>>() {

            @Override
            public final List<Order> call() throws Exception {
                UserAddress userAddress;
                Cursor cursor = DBUtil.query(OrderDaoImpl.this.database, statement, false, null);
                try {
                    int cancelUntilIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cancelUntil");
                    int confirmationEmailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "confirmationEmail");
                    int foodHandlingInstructionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "foodHandlingInstruction");
                    int buffetHandlingInstructionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "buffetHandlingInstruction");
                    int canUserSupplyPackagingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "canUserSupplyPackaging");
                    int packagingOptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packagingOption");
                    int isRatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isRated");
                    int canBeRatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "canBeRated");
                    int itemCollectionInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemCollectionInfo");
                    int itemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemId");
                    int itemNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemName");
                    int salesTaxesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "salesTaxes");
                    int quantityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quantity");
                    int overallRatingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "overallRating");
                    int receiptIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "receiptId");
                    int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "state");
                    int storeBranchIndex = CursorUtil.getColumnIndexOrThrow(cursor, "storeBranch");
                    int storeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "storeId");
                    int storeNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "storeName");
                    int timeOfPurchaseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeOfPurchase");
                    int wouldBuyAgainIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wouldBuyAgain");
                    int isBuffetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isBuffet");
                    int canShowBestBeforeExplainerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "canShowBestBeforeExplainer");
                    int showSalesTaxesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showSalesTaxes");
                    int orderTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orderType");
                    int needsSyncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "needsSync");
                    int hasCollectionTimeChangedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hasCollectionTimeChanged");
                    int hasCollectionStateChangedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hasCollectionStateChanged");
                    int coverUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cover_currentUrl");
                    int coverPictureIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cover_pictureId");
                    int logoUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logo_currentUrl");
                    int logoPictureIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logo_pictureId");
                    int pickupStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pickup_intervalStart");
                    int pickupEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pickup_intervalEnd");
                    int informationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "information");
                    int streetAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streetAddress");
                    int cityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "city");
                    int countyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "county");
                    int postalCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "postalCode");
                    int stateOrProvinceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stateOrProvince");
                    int isoCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isoCode");
                    int countryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryName");
                    int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                    int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                    int currencyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currency");
                    int decimalsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "decimals");
                    int minorUnitsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "minorUnits");
                    int exclTaxCurrencyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "excl_tax_currency");
                    int exclTaxDecimalsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "excl_tax_decimals");
                    int exclTaxMinorUnitsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "excl_tax_minorUnits");
                    int inclTaxCurrencyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "incl_tax_currency");
                    int inclTaxDecimalsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "incl_tax_decimals");
                    int inclTaxMinorUnitsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "incl_tax_minorUnits");
                    int totalTaxCurrencyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "total_tax_currency");
                    int totalTaxDecimalsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "total_tax_decimals");
                    int totalTaxMinorUnitsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "total_tax_minorUnits");
                    int redeemStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "redeem_intervalStart");
                    int redeemEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "redeem_intervalEnd");
                    int storeLogoUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "store_logo_currentUrl");
                    int storeLogoPictureIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "store_logo_pictureId");
                    int userNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_address_name");
                    int userEmailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_address_email");
                    int userPhoneCountryCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_address_phoneCountryCode");
                    int userPhoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_address_phone");
                    int userAddress1Index = CursorUtil.getColumnIndexOrThrow(cursor, "user_address_address1");
                    int userAddress2Index = CursorUtil.getColumnIndexOrThrow(cursor, "user_address_address2");
                    int userCityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_address_city");
                    int userStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_address_state");
                    int userPostalCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_address_postalCode");
                    int userCountryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_address_country");
                    // An empty table gives an empty list, sized 0 from getCount.
                    ArrayList orders = new ArrayList(cursor.getCount());
                    // moveToNext returns false after the last row, which ends the loop. Each row
                    // is read fully before the cursor moves on.
                    while (cursor.moveToNext()) {
                        String cancelUntil = cursor.isNull(cancelUntilIndex) ? null : cursor.getString(cancelUntilIndex);
                        String confirmationEmail = cursor.isNull(confirmationEmailIndex) ? null : cursor.getString(confirmationEmailIndex);
                        String foodHandlingInstruction = cursor.isNull(foodHandlingInstructionIndex) ? null : cursor.getString(foodHandlingInstructionIndex);
                        String buffetHandlingInstruction = cursor.isNull(buffetHandlingInstructionIndex) ? null : cursor.getString(buffetHandlingInstructionIndex);
                        boolean canUserSupplyPackaging = cursor.getInt(canUserSupplyPackagingIndex) != 0;
                        PackagingOptions packagingOption = OrderDaoImpl.this.converters.parsePackagingOptions(cursor.isNull(packagingOptionIndex) ? null : cursor.getString(packagingOptionIndex));
                        boolean isRated = cursor.getInt(isRatedIndex) != 0;
                        boolean canBeRated = cursor.getInt(canBeRatedIndex) != 0;
                        String itemCollectionInfo = cursor.isNull(itemCollectionInfoIndex) ? null : cursor.getString(itemCollectionInfoIndex);
                        String itemId = cursor.isNull(itemIdIndex) ? null : cursor.getString(itemIdIndex);
                        String itemName = cursor.isNull(itemNameIndex) ? null : cursor.getString(itemNameIndex);
                        ArrayList salesTaxes = OrderDaoImpl.this.converters.parseSalesTaxes(cursor.isNull(salesTaxesIndex) ? null : cursor.getString(salesTaxesIndex));
                        Integer quantity = cursor.isNull(quantityIndex) ? null : Integer.valueOf(cursor.getInt(quantityIndex));
                        Integer overallRating = cursor.isNull(overallRatingIndex) ? null : Integer.valueOf(cursor.getInt(overallRatingIndex));
                        String orderId = cursor.isNull(receiptIdIndex) ? null : cursor.getString(receiptIdIndex);
                        OrderState state = OrderDaoImpl.this.converters.parseOrderState(cursor.isNull(stateIndex) ? null : cursor.getString(stateIndex));
                        String storeBranch = cursor.isNull(storeBranchIndex) ? null : cursor.getString(storeBranchIndex);
                        String storeId = cursor.isNull(storeIdIndex) ? null : cursor.getString(storeIdIndex);
                        String storeName = cursor.isNull(storeNameIndex) ? null : cursor.getString(storeNameIndex);
                        String timeOfPurchase = cursor.isNull(timeOfPurchaseIndex) ? null : cursor.getString(timeOfPurchaseIndex);
                        Integer wouldBuyAgainValue = cursor.isNull(wouldBuyAgainIndex) ? null : Integer.valueOf(cursor.getInt(wouldBuyAgainIndex));
                        Boolean wouldBuyAgain = wouldBuyAgainValue == null ? null : wouldBuyAgainValue.intValue() != 0;
                        boolean isBuffet = cursor.getInt(isBuffetIndex) != 0;
                        boolean canShowBestBeforeExplainer = cursor.getInt(canShowBestBeforeExplainerIndex) != 0;
                        boolean showSalesTaxes = cursor.getInt(showSalesTaxesIndex) != 0;
                        String orderType = cursor.isNull(orderTypeIndex) ? null : cursor.getString(orderTypeIndex);
                        Integer needsSyncValue = cursor.isNull(needsSyncIndex) ? null : Integer.valueOf(cursor.getInt(needsSyncIndex));
                        Boolean needsSync = needsSyncValue == null ? null : needsSyncValue.intValue() != 0;
                        boolean hasCollectionTimeChanged = cursor.getInt(hasCollectionTimeChangedIndex) != 0;
                        boolean hasCollectionStateChanged = cursor.getInt(hasCollectionStateChangedIndex) != 0;
                        Picture itemCoverImage = (cursor.isNull(coverUrlIndex) && cursor.isNull(coverPictureIdIndex)) ? null : new Picture(cursor.isNull(coverUrlIndex) ? null : cursor.getString(coverUrlIndex), cursor.isNull(coverPictureIdIndex) ? null : cursor.getString(coverPictureIdIndex));
                        Picture itemLogo = (cursor.isNull(logoUrlIndex) && cursor.isNull(logoPictureIdIndex)) ? null : new Picture(cursor.isNull(logoUrlIndex) ? null : cursor.getString(logoUrlIndex), cursor.isNull(logoPictureIdIndex) ? null : cursor.getString(logoPictureIdIndex));
                        PickupInterval pickupInterval = (cursor.isNull(pickupStartIndex) && cursor.isNull(pickupEndIndex)) ? null : new PickupInterval(cursor.isNull(pickupStartIndex) ? null : cursor.getString(pickupStartIndex), cursor.isNull(pickupEndIndex) ? null : cursor.getString(pickupEndIndex));
                        StoreLocation pickupLocation = (cursor.isNull(informationIndex) && cursor.isNull(streetAddressIndex) && cursor.isNull(cityIndex) && cursor.isNull(countyIndex) && cursor.isNull(postalCodeIndex) && cursor.isNull(stateOrProvinceIndex) && cursor.isNull(isoCodeIndex) && cursor.isNull(countryNameIndex) && cursor.isNull(latitudeIndex) && cursor.isNull(longitudeIndex)) ? null : new StoreLocation((cursor.isNull(streetAddressIndex) && cursor.isNull(cityIndex) && cursor.isNull(countyIndex) && cursor.isNull(postalCodeIndex) && cursor.isNull(stateOrProvinceIndex) && cursor.isNull(isoCodeIndex) && cursor.isNull(countryNameIndex)) ? null : new Address(cursor.isNull(streetAddressIndex) ? null : cursor.getString(streetAddressIndex), cursor.isNull(cityIndex) ? null : cursor.getString(cityIndex), (cursor.isNull(isoCodeIndex) && cursor.isNull(countryNameIndex)) ? null : new PickupCountry(cursor.isNull(isoCodeIndex) ? null : cursor.getString(isoCodeIndex), cursor.isNull(countryNameIndex) ? null : cursor.getString(countryNameIndex)), cursor.isNull(countyIndex) ? null : cursor.getString(countyIndex), cursor.isNull(postalCodeIndex) ? null : cursor.getString(postalCodeIndex), cursor.isNull(stateOrProvinceIndex) ? null : cursor.getString(stateOrProvinceIndex)), cursor.isNull(informationIndex) ? null : cursor.getString(informationIndex), (cursor.isNull(latitudeIndex) && cursor.isNull(longitudeIndex)) ? null : new LatLngInfo(cursor.getDouble(latitudeIndex), cursor.getDouble(longitudeIndex)));
                        Price price = (cursor.isNull(currencyIndex) && cursor.isNull(decimalsIndex) && cursor.isNull(minorUnitsIndex)) ? null : new Price(cursor.isNull(currencyIndex) ? null : cursor.getString(currencyIndex), cursor.getInt(decimalsIndex), cursor.getInt(minorUnitsIndex));
                        Price priceExcludingTaxes = (cursor.isNull(exclTaxCurrencyIndex) && cursor.isNull(exclTaxDecimalsIndex) && cursor.isNull(exclTaxMinorUnitsIndex)) ? null : new Price(cursor.isNull(exclTaxCurrencyIndex) ? null : cursor.getString(exclTaxCurrencyIndex), cursor.getInt(exclTaxDecimalsIndex), cursor.getInt(exclTaxMinorUnitsIndex));
                        Price priceIncludingTaxes = (cursor.isNull(inclTaxCurrencyIndex) && cursor.isNull(inclTaxDecimalsIndex) && cursor.isNull(inclTaxMinorUnitsIndex)) ? null : new Price(cursor.isNull(inclTaxCurrencyIndex) ? null : cursor.getString(inclTaxCurrencyIndex), cursor.getInt(inclTaxDecimalsIndex), cursor.getInt(inclTaxMinorUnitsIndex));
                        Price totalAppliedTaxes = (cursor.isNull(totalTaxCurrencyIndex) && cursor.isNull(totalTaxDecimalsIndex) && cursor.isNull(totalTaxMinorUnitsIndex)) ? null : new Price(cursor.isNull(totalTaxCurrencyIndex) ? null : cursor.getString(totalTaxCurrencyIndex), cursor.getInt(totalTaxDecimalsIndex), cursor.getInt(totalTaxMinorUnitsIndex));
                        PickupInterval redeemInterval = (cursor.isNull(redeemStartIndex) && cursor.isNull(redeemEndIndex)) ? null : new PickupInterval(cursor.isNull(redeemStartIndex) ? null : cursor.getString(redeemStartIndex), cursor.isNull(redeemEndIndex) ? null : cursor.getString(redeemEndIndex));
                        Picture storeLogo = (cursor.isNull(storeLogoUrlIndex) && cursor.isNull(storeLogoPictureIdIndex)) ? null : new Picture(cursor.isNull(storeLogoUrlIndex) ? null : cursor.getString(storeLogoUrlIndex), cursor.isNull(storeLogoPictureIdIndex) ? null : cursor.getString(storeLogoPictureIdIndex));
                        if (cursor.isNull(userNameIndex) && cursor.isNull(userEmailIndex) && cursor.isNull(userPhoneCountryCodeIndex) && cursor.isNull(userPhoneIndex) && cursor.isNull(userAddress1Index) && cursor.isNull(userAddress2Index) && cursor.isNull(userCityIndex) && cursor.isNull(userStateIndex) && cursor.isNull(userPostalCodeIndex) && cursor.isNull(userCountryIndex)) {
                            userAddress = null;
                        } else {
                            String userCountry = null;
                            String userName = cursor.isNull(userNameIndex) ? null : cursor.getString(userNameIndex);
                            String userEmail = cursor.isNull(userEmailIndex) ? null : cursor.getString(userEmailIndex);
                            String userPhoneCountryCode = cursor.isNull(userPhoneCountryCodeIndex) ? null : cursor.getString(userPhoneCountryCodeIndex);
                            String userPhone = cursor.isNull(userPhoneIndex) ? null : cursor.getString(userPhoneIndex);
                            String userAddress1 = cursor.isNull(userAddress1Index) ? null : cursor.getString(userAddress1Index);
                            String userAddress2 = cursor.isNull(userAddress2Index) ? null : cursor.getString(userAddress2Index);
                            String userCity = cursor.isNull(userCityIndex) ? null : cursor.getString(userCityIndex);
                            String userState = cursor.isNull(userStateIndex) ? null : cursor.getString(userStateIndex);
                            String userPostalCode = cursor.isNull(userPostalCodeIndex) ? null : cursor.getString(userPostalCodeIndex);
                            if (!cursor.isNull(userCountryIndex)) {
                                userCountry = cursor.getString(userCountryIndex);
                            }
                            userAddress = new UserAddress(userName, userEmail, userPhoneCountryCode, userPhone, userAddress1, userAddress2, userCity, userState, userPostalCode, userCountry);
                        }
                        // Each row builds its own Order with its own nested objects, so no two
                        // orders in the list share a Picture, Price or address instance.
                        orders.add(new Order(cancelUntil, confirmationEmail, foodHandlingInstruction, buffetHandlingInstruction, canUserSupplyPackaging, packagingOption, isRated, canBeRated, itemCollectionInfo, itemCoverImage, itemId, itemLogo, itemName, pickupInterval, pickupLocation, price, priceExcludingTaxes, priceIncludingTaxes, salesTaxes, totalAppliedTaxes, quantity, overallRating, orderId, redeemInterval, state, storeBranch, storeId, storeLogo, storeName, timeOfPurchase, wouldBuyAgain, isBuffet, canShowBestBeforeExplainer, showSalesTaxes, orderType, userAddress, needsSync, hasCollectionTimeChanged, hasCollectionStateChanged));
                    }
                    return orders;
                } finally {
                    // The cursor is closed and statement.release() is called on every path out of
                    // the loop.
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Sets a flag for the given receipt id through flagUpdateStatement: position 1 gets 1 for true
     * and 0 for false, and position 2 gets the receipt id. The count of changed rows is discarded,
     * so an unknown id finishes without an error.
     */
    public final Object updateNeedsSync(final String receiptId, final boolean flag, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {

            @Override
            public final Object call() throws Exception {
                SupportSQLiteStatement acquire = OrderDaoImpl.this.flagUpdateStatement.acquire();
                // The flag is widened to a long 1 or 0, the same encoding the adapters use for
                // stored booleans.
                acquire.bindLong(1, (long) (flag ? 1 : 0));
                if (receiptId == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, receiptId);
                }
                // The statement is filled before beginTransaction(), and release() is called after
                // endTransaction(), even when executeUpdateDelete() throws.
                OrderDaoImpl.this.database.beginTransaction();
                try {
                    // If this throws, setTransactionSuccessful is skipped and endTransaction rolls
                    // back the change before the statement is released.
                    acquire.executeUpdateDelete();
                    OrderDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OrderDaoImpl.this.database.endTransaction();
                    OrderDaoImpl.this.flagUpdateStatement.release(acquire);
                }
            }
        }, continuation);
    }
}
