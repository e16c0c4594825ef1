/*
 * Maps ContentMeta2 objects to and from rows of the `ContentMeta` table. The static properties
 * name its columns, the SQL strings give the create, insert, update and delete statements, and the
 * bind methods fill those statements' placeholders in one shared column order. Two links are
 * flattened to ids on write: content goes into `objectID` and wifiFallbackContent goes into
 * `wifiFallbackContentMetaID`. On read, each link is rebuilt by selecting the linked Content or
 * FallbackMetaModel by that stored id. buildIdCondition supplies the id filter that c and a share,
 * and the slot numbers in the bind methods must stay in step with the column lists in m, q and v.
 */
package app.content.meta;

import com.raizlabs.android.dbflow.config.FlowManager;

import f.h.q;
import f.i.a.a.f.e.l_2;
import f.i.a.a.f.e.m_2;
import f.i.a.a.f.e.n_2;

public final class ContentMetaAdapter extends f.i.a.a.g.e_2 {

    /**
     * Every property here is built against ContentMeta2 with a column name taken from the table
     * created in n; ID is the one buildIdCondition filters on.
     */
    public static final f.i.a.a.f.e.o.b_2<Long> ID = new f.i.a.a.f.e.o.b_2(ContentMeta2.class, "id");

    public static final f.i.a.a.f.e.o.b_2<Integer> CONTENT_TYPE = new f.i.a.a.f.e.o.b_2(ContentMeta2.class, "contentType");

    public static final f.i.a.a.f.e.o.b_2<Integer> PLACEMENT = new f.i.a.a.f.e.o.b_2(ContentMeta2.class, "placement");

    public static final f.i.a.a.f.e.o.b_2<Long> FETCH_TIMESTAMP = new f.i.a.a.f.e.o.b_2(ContentMeta2.class, "fetchTimestamp");

    public static final f.i.a.a.f.e.o.b_2<String> SOURCE = new f.i.a.a.f.e.o.b_2(ContentMeta2.class, "source");

    public static final f.i.a.a.f.e.o.b_2<String> VERIFICATION = new f.i.a.a.f.e.o.b_2(ContentMeta2.class, "verification");

    public static final f.i.a.a.f.e.o.b_2<Boolean> SEEN = new f.i.a.a.f.e.o.b_2(ContentMeta2.class, "seen");

    /**
     * OBJECT_ID names the column that stores content.id, so the field name and the column name
     * differ here and for the wifi fallback link below.
     */
    public static final f.i.a.a.f.e.o.b_2<Long> OBJECT_ID = new f.i.a.a.f.e.o.b_2(ContentMeta2.class, "objectID");

    public static final f.i.a.a.f.e.o.b_2<Long> WIFI_FALLBACK_CONTENT_META_ID = new f.i.a.a.f.e.o.b_2(ContentMeta2.class, "wifiFallbackContentMetaID");

    public static final f.i.a.a.f.e.o.b_2<Boolean> WIFI_FALLBACK = new f.i.a.a.f.e.o.b_2(ContentMeta2.class, "wifiFallback");

    public ContentMetaAdapter(f.i.a.a.a.c databaseDefinition) {
        super(databaseDefinition);
    }

    // Binds every column except the id, starting after the given index.
    public final void bindToInsertValues(f.i.a.a.g.h.d_2 contentValues, ContentMeta2 model, int start) {
        // With start 0, slots 1 to 9 match the nine placeholders of the id-less INSERT from q. h
        // calls this with start 1 after putting the id in slot 1, which gives slots 2 to 10 for
        // the ten-column INSERT from m.
        contentValues.a(start + 1, model.contentType);
        contentValues.a(start + 2, model.placement);
        contentValues.a(start + 3, model.fetchTimestamp);
        contentValues.d(start + 4, model.source);
        contentValues.d(start + 5, model.verification);
        // Booleans are written as 1 or 0 to fit the INTEGER `seen` and `wifiFallback` columns.
        contentValues.a(start + 6, model.seen ? 1L : 0L);
        // Only the linked object's id is stored; a missing link takes the b call on the same slot,
        // so no id is read from null.
        if (model.content != null) {
            contentValues.a(start + 7, model.content.id);
        } else {
            contentValues.b(start + 7);
        }
        if (model.wifiFallbackContent != null) {
            contentValues.a(start + 8, model.wifiFallbackContent.id);
        } else {
            contentValues.b(start + 8);
        }
        contentValues.a(start + 9, model.wifiFallback ? 1L : 0L);
    }

    @Override
    public void f(f.i.a.a.g.h.d_2 contentValues, Object model) {
        // Binds only the id at slot 1, the single placeholder in the DELETE statement from o.
        contentValues.a(1, ((ContentMeta2) model).id);
    }

    @Override
    public void g(f.i.a.a.g.h.d_2 contentValues, Object model, int start) {
        // Same slot layout as bindToInsertValues, written out inline, so a column change has to be
        // made in both places.
        ContentMeta2 contentMeta2 = (ContentMeta2) model;
        contentValues.a((start + 1), contentMeta2.contentType);
        contentValues.a((start + 2), contentMeta2.placement);
        contentValues.a((start + 3), contentMeta2.fetchTimestamp);
        contentValues.d((start + 4), contentMeta2.source);
        contentValues.d((start + 5), contentMeta2.verification);
        contentValues.a((start + 6), contentMeta2.seen ? 1L : 0L);
        if (contentMeta2.content != null) {
            contentValues.a((start + 7), contentMeta2.content.id);
        } else {
            contentValues.b((start + 7));
        }
        if (contentMeta2.wifiFallbackContent != null) {
            contentValues.a((start + 8), contentMeta2.wifiFallbackContent.id);
        } else {
            contentValues.b((start + 8));
        }
        contentValues.a((start + 9), contentMeta2.wifiFallback ? 1L : 0L);
    }

    @Override
    public void h(f.i.a.a.g.h.d_2 contentValues, Object model) {
        ContentMeta2 contentMeta2 = (ContentMeta2) model;
        // The id goes first, then the other nine columns at slots 2 to 10, in the order of the
        // column list in m.
        contentValues.a(1, contentMeta2.id);
        bindToInsertValues(contentValues, contentMeta2, 1);
    }

    @Override
    public void i(f.i.a.a.g.h.d_2 contentValues, Object model) {
        ContentMeta2 contentMeta2 = (ContentMeta2) model;
        // Slots 1 to 10 follow the SET list of v, and slot 11 repeats the id for its WHERE clause;
        // for example, a model with id 42 binds 42 at both slot 1 and slot 11, so the row keeps
        // its id.
        contentValues.a(1, contentMeta2.id);
        contentValues.a(2, contentMeta2.contentType);
        contentValues.a(3, contentMeta2.placement);
        contentValues.a(4, contentMeta2.fetchTimestamp);
        contentValues.d(5, contentMeta2.source);
        contentValues.d(6, contentMeta2.verification);
        contentValues.a(7, contentMeta2.seen ? 1L : 0L);
        if (contentMeta2.content != null) {
            contentValues.a(8, contentMeta2.content.id);
        } else {
            contentValues.b(8);
        }
        if (contentMeta2.wifiFallbackContent != null) {
            contentValues.a(9, contentMeta2.wifiFallbackContent.id);
        } else {
            contentValues.b(9);
        }
        contentValues.a(10, contentMeta2.wifiFallback ? 1L : 0L);
        contentValues.a(11, contentMeta2.id);
    }

    public final f.i.a.a.f.e.j_2 buildIdCondition(ContentMeta2 contentMeta2) {
        // A fresh group is built on every call, so the conditions that c and a receive are never
        // shared objects.
        f.i.a.a.f.e.j_2 conjunction = new f.i.a.a.f.e.j_2();
        conjunction.l("AND", ID.b(contentMeta2.id));
        return conjunction;
    }

    @Override
    public f.i.a.a.f.e.j_2 c(Object model) {
        return buildIdCondition((ContentMeta2) model);
    }

    @Override
    public final Class<ContentMeta2> b() {
        return ContentMeta2.class;
    }

    @Override
    public final f.i.a.a.f.h.c<ContentMeta2> j() {
        return new f.i.a.a.f.h.a<>();
    }

    @Override
    public final String m() {
        // Ten columns including id, so the caller binds the id itself, as h does.
        return "INSERT INTO `ContentMeta`(`id`,`contentType`,`placement`,`fetchTimestamp`,`source`,`verification`,`seen`,`objectID`,`wifiFallbackContentMetaID`,`wifiFallback`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String s() {
        return "`ContentMeta`";
    }

    @Override
    public final String q() {
        // Nine columns without id, which leaves `id` to AUTOINCREMENT; this fits g or
        // bindToInsertValues called with start 0.
        return "INSERT INTO `ContentMeta`(`contentType`,`placement`,`fetchTimestamp`,`source`,`verification`,`seen`,`objectID`,`wifiFallbackContentMetaID`,`wifiFallback`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String v() {
        return "UPDATE `ContentMeta` SET `id`=?,`contentType`=?,`placement`=?,`fetchTimestamp`=?,`source`=?,`verification`=?,`seen`=?,`objectID`=?,`wifiFallbackContentMetaID`=?,`wifiFallback`=? WHERE `id`=?";
    }

    @Override
    public final String o() {
        return "DELETE FROM `ContentMeta` WHERE `id`=?";
    }

    @Override
    public final String n() {
        // Neither foreign key cascades updates or deletes to rows here, and each referenced table
        // name is whatever FlowManager.j returns for that class when this string is built.
        return "CREATE TABLE IF NOT EXISTS `ContentMeta`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `contentType` INTEGER, `placement` INTEGER, `fetchTimestamp` INTEGER, `source` TEXT, `verification` TEXT, `seen` INTEGER, `objectID` INTEGER, `wifiFallbackContentMetaID` INTEGER, `wifiFallback` INTEGER, FOREIGN KEY(`objectID`) REFERENCES " + FlowManager.j(Content.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`wifiFallbackContentMetaID`) REFERENCES " + FlowManager.j(FallbackMetaModel.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public void z(Object model, f.i.a.a.g.h.g_2 wrapper) {
        // Skips a null link; each link that is set is passed, with the same wrapper, to y on the
        // object FlowManager.g returns for its class.
        ContentMeta2 contentMeta2 = (ContentMeta2) model;
        if (contentMeta2.content != null) {
            FlowManager.g(Content.class).y(contentMeta2.content, wrapper);
        }
        if (contentMeta2.wifiFallbackContent != null) {
            FlowManager.g(FallbackMetaModel.class).y(contentMeta2.wifiFallbackContent, wrapper);
        }
    }

    @Override
    public boolean a(Object model, f.i.a.a.g.h.g_2 wrapper) {
        ContentMeta2 contentMeta2 = (ContentMeta2) model;
        // An id of 0 or below returns false without building any query, for example a model whose
        // id is still 0.
        if (contentMeta2.id > 0) {
            // Otherwise selects from ContentMeta2 under the id condition and returns that
            // statement's c(wrapper) result.
            m_2 selectOnTable = q.J0();
            f.i.a.a.f.e.e_2 from = new f.i.a.a.f.e.e_2<>(selectOnTable, ContentMeta2.class);
            l_2[] whereConditionArr = new l_2[1];
            whereConditionArr[0] = buildIdCondition(contentMeta2);
            if (new n_2(from, whereConditionArr).c(wrapper)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Number l(Object model) {
        return ((ContentMeta2) model).id;
    }

    /**
     * Narrows any Number to long, so an Integer id works as well as a Long, and a fractional value
     * would be truncated.
     */
    @Override
    public void A(Object model, Number id) {
        ((ContentMeta2) model).id = id.longValue();
    }

    @Override
    public void d(f.i.a.a.g.h.h_2 cursor, Object model) {
        ContentMeta2 contentMeta2 = (ContentMeta2) model;
        contentMeta2.id = cursor.e("id");
        contentMeta2.contentType = cursor.d("contentType");
        contentMeta2.placement = cursor.d("placement");
        contentMeta2.fetchTimestamp = cursor.e("fetchTimestamp");
        contentMeta2.source = cursor.f("source");
        // A null verification becomes the empty string, so after this method the field is never
        // null.
        String str = cursor.f("verification");
        if (str != null) {
            contentMeta2.verification = str;
        } else {
            contentMeta2.verification = "";
        }
        // These columns are looked up by index, so an absent column (-1) or a null cell falls back
        // to false instead of being read.
        int index_seen = cursor.getColumnIndex("seen");
        if (index_seen == -1 || cursor.isNull(index_seen)) {
            contentMeta2.seen = false;
        } else {
            contentMeta2.seen = cursor.c(index_seen);
        }
        // A non-null objectID builds a new select on Content keyed by that value for every row
        // read; whatever where.f() returns, cast to Content, becomes content.
        int index_content = cursor.getColumnIndex("objectID");
        if (index_content == -1 || cursor.isNull(index_content)) {
            contentMeta2.content = null;
        } else {
            f.i.a.a.f.e.o.a[] properties = new f.i.a.a.f.e.o.a[0];
            m_2 selectOnTable = new m_2(properties);
            f.i.a.a.f.e.e_2 from = new f.i.a.a.f.e.e_2<>(selectOnTable, Content.class);
            l_2[] whereConditionArr = new l_2[0];
            n_2 where = new n_2(from, whereConditionArr);
            f.i.a.a.f.e.i_2 idCondition = ContentMetaTable.ID.b(cursor.getLong(index_content));
            where.e.l("AND", idCondition);
            contentMeta2.content = (Content) where.f();
        }
        // Same pattern for the fallback link: FallbackMetaModel is selected with a condition from
        // ContentMetaWifiAdapter.ID and the stored wifiFallbackContentMetaID.
        int index_wifiFallbackContent = cursor.getColumnIndex("wifiFallbackContentMetaID");
        if (index_wifiFallbackContent == -1 || cursor.isNull(index_wifiFallbackContent)) {
            contentMeta2.wifiFallbackContent = null;
        } else {
            f.i.a.a.f.e.o.a[] properties2 = new f.i.a.a.f.e.o.a[0];
            m_2 selectOnTable2 = new m_2(properties2);
            f.i.a.a.f.e.e_2 from2 = new f.i.a.a.f.e.e_2<>(selectOnTable2, FallbackMetaModel.class);
            l_2[] whereConditionArr2 = new l_2[0];
            n_2 where2 = new n_2(from2, whereConditionArr2);
            f.i.a.a.f.e.i_2 idCondition2 = ContentMetaWifiAdapter.ID.b(cursor.getLong(index_wifiFallbackContent));
            where2.e.l("AND", idCondition2);
            contentMeta2.wifiFallbackContent = (FallbackMetaModel) where2.f();
        }
        // Like seen, wifiFallback is false when its column is absent or null.
        int index_wifiFallback = cursor.getColumnIndex("wifiFallback");
        if (index_wifiFallback == -1 || cursor.isNull(index_wifiFallback)) {
            contentMeta2.wifiFallback = false;
        } else {
            contentMeta2.wifiFallback = cursor.c(index_wifiFallback);
        }
    }

    @Override
    public Object e() {
        return new ContentMeta2();
    }
}
