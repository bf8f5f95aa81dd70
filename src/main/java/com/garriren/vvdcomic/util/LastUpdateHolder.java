/*
 * Holds one public LastUpdateCartoonListRecord.Result reference, which is null until assigned.
 */
package com.garriren.vvdcomic.util;

import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;

public final class LastUpdateHolder {

    public LastUpdateCartoonListRecord.Result result;
}
