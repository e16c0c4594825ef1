/*
 * Maps FallbackMetaModel objects to and from the `ContentMetaWifi` table in the same way as
 * ContentMetaAdapter, but with eight columns and a single link. content is written as its id into
 * `objectID` and read back by selecting the matching Content. The SQL strings and the bind methods
 * share one column order: id, contentType, placement, fetchTimestamp, source, verification, seen,
 * objectID. The slot numbers in the bind methods must therefore track the column lists in m, q and
 * v, and buildIdCondition gives the id filter used by c and a.
 */
package app.content.meta;

import com.raizlabs.android.dbflow.config.FlowManager;

import f.h.q;
import f.i.a.a.f.e.l_2;
import f.i.a.a.f.e.m_2;
import f.i.a.a.f.e.n_2;

public final class ContentMetaWifiAdapter extends f.i.a.a.g.e_2 {

    /**
     * ContentMetaAdapter also uses this ID to select a fallback row by the
     * `wifiFallbackContentMetaID` stored in `ContentMeta`.
     */
    public static final f.i.a.a.f.e.o.b_2<Long> ID = new f.i.a.a.f.e.o.b_2(FallbackMetaModel.class, "id");

    public static final f.i.a.a.f.e.o.b_2<Integer> CONTENT_TYPE = new f.i.a.a.f.e.o.b_2(FallbackMetaModel.class, "contentType");

    public static final f.i.a.a.f.e.o.b_2<Integer> PLACEMENT = new f.i.a.a.f.e.o.b_2(FallbackMetaModel.class, "placement");

    public static final f.i.a.a.f.e.o.b_2<Long> FETCH_TIMESTAMP = new f.i.a.a.f.e.o.b_2(FallbackMetaModel.class, "fetchTimestamp");

    public static final f.i.a.a.f.e.o.b_2<String> SOURCE = new f.i.a.a.f.e.o.b_2(FallbackMetaModel.class, "source");

    public static final f.i.a.a.f.e.o.b_2<String> VERIFICATION = new f.i.a.a.f.e.o.b_2(FallbackMetaModel.class, "verification");

    public static final f.i.a.a.f.e.o.b_2<Boolean> SEEN = new f.i.a.a.f.e.o.b_2(FallbackMetaModel.class, "seen");

    /**
     * OBJECT_ID names the column that holds content.id, the only link this table keeps.
     */
    public static final f.i.a.a.f.e.o.b_2<Long> OBJECT_ID = new f.i.a.a.f.e.o.b_2(FallbackMetaModel.class, "objectID");

    public ContentMetaWifiAdapter(f.i.a.a.a.c databaseDefinition) {
        super(databaseDefinition);
    }

    // Binds every column except the id, starting after the given index.
    public final void bindToInsertValues(f.i.a.a.g.h.d_2 contentValues, FallbackMetaModel model, int start) {
        // With start 0, slots 1 to 7 fill the seven placeholders of the id-less INSERT from q. h
        // passes start 1 after putting the id in slot 1, giving slots 2 to 8 for the eight
        // placeholders of m.
        contentValues.a(start + 1, model.contentType);
        contentValues.a(start + 2, model.placement);
        contentValues.a(start + 3, model.fetchTimestamp);
        contentValues.d(start + 4, model.source);
        contentValues.d(start + 5, model.verification);
        // seen is stored as 1 or 0 in its INTEGER column.
        contentValues.a(start + 6, model.seen ? 1L : 0L);
        // Only the linked Content's id is stored; with no link, slot start+7 takes the b call, so
        // no id is read from null.
        if (model.content != null) {
            contentValues.a(start + 7, model.content.id);
        } else {
            contentValues.b(start + 7);
        }
    }

    @Override
    public void f(f.i.a.a.g.h.d_2 contentValues, Object model) {
        // Binds the id at slot 1, the only placeholder in the DELETE from o.
        contentValues.a(1, ((FallbackMetaModel) model).id);
    }

    @Override
    public void g(f.i.a.a.g.h.d_2 contentValues, Object model, int start) {
        FallbackMetaModel fallbackMetaModel = (FallbackMetaModel) model;
        // Same layout as bindToInsertValues, repeated inline, so the two have to be kept in step.
        contentValues.a((start + 1), fallbackMetaModel.contentType);
        contentValues.a((start + 2), fallbackMetaModel.placement);
        contentValues.a((start + 3), fallbackMetaModel.fetchTimestamp);
        contentValues.d((start + 4), fallbackMetaModel.source);
        contentValues.d((start + 5), fallbackMetaModel.verification);
        contentValues.a((start + 6), fallbackMetaModel.seen ? 1L : 0L);
        if (fallbackMetaModel.content != null) {
            contentValues.a((start + 7), fallbackMetaModel.content.id);
        } else {
            contentValues.b((start + 7));
        }
    }

    @Override
    public void h(f.i.a.a.g.h.d_2 contentValues, Object model) {
        FallbackMetaModel fallbackMetaModel = (FallbackMetaModel) model;
        contentValues.a(1, fallbackMetaModel.id);
        bindToInsertValues(contentValues, fallbackMetaModel, 1);
    }

    @Override
    public void i(f.i.a.a.g.h.d_2 contentValues, Object model) {
        FallbackMetaModel fallbackMetaModel = (FallbackMetaModel) model;
        // Slots 1 to 8 follow the SET list of v and slot 9 repeats the id for its WHERE clause;
        // for example, id 7 goes into both slot 1 and slot 9.
        contentValues.a(1, fallbackMetaModel.id);
        contentValues.a(2, fallbackMetaModel.contentType);
        contentValues.a(3, fallbackMetaModel.placement);
        contentValues.a(4, fallbackMetaModel.fetchTimestamp);
        contentValues.d(5, fallbackMetaModel.source);
        contentValues.d(6, fallbackMetaModel.verification);
        contentValues.a(7, fallbackMetaModel.seen ? 1L : 0L);
        if (fallbackMetaModel.content != null) {
            contentValues.a(8, fallbackMetaModel.content.id);
        } else {
            contentValues.b(8);
        }
        contentValues.a(9, fallbackMetaModel.id);
    }

    public final f.i.a.a.f.e.j_2 buildIdCondition(FallbackMetaModel fallbackMetaModel) {
        // A new AND-joined group holding one ID condition is built for each call.
        f.i.a.a.f.e.j_2 conjunction = new f.i.a.a.f.e.j_2();
        conjunction.l("AND", ID.b(fallbackMetaModel.id));
        return conjunction;
    }

    @Override
    public f.i.a.a.f.e.j_2 c(Object model) {
        return buildIdCondition((FallbackMetaModel) model);
    }

    @Override
    public final Class<FallbackMetaModel> b() {
        return FallbackMetaModel.class;
    }

    @Override
    public final f.i.a.a.f.h.c<FallbackMetaModel> j() {
        return new f.i.a.a.f.h.a<>();
    }

    @Override
    public final String m() {
        // Eight columns including id, paired with h, which binds the id first.
        return "INSERT INTO `ContentMetaWifi`(`id`,`contentType`,`placement`,`fetchTimestamp`,`source`,`verification`,`seen`,`objectID`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String s() {
        return "`ContentMetaWifi`";
    }

    @Override
    public final String q() {
        // Seven columns without id, so `id` comes from AUTOINCREMENT.
        return "INSERT INTO `ContentMetaWifi`(`contentType`,`placement`,`fetchTimestamp`,`source`,`verification`,`seen`,`objectID`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String v() {
        return "UPDATE `ContentMetaWifi` SET `id`=?,`contentType`=?,`placement`=?,`fetchTimestamp`=?,`source`=?,`verification`=?,`seen`=?,`objectID`=? WHERE `id`=?";
    }

    @Override
    public final String o() {
        return "DELETE FROM `ContentMetaWifi` WHERE `id`=?";
    }

    @Override
    public final String n() {
        // A single foreign key on objectID that does not cascade updates or deletes of Content
        // rows to rows here.
        return "CREATE TABLE IF NOT EXISTS `ContentMetaWifi`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `contentType` INTEGER, `placement` INTEGER, `fetchTimestamp` INTEGER, `source` TEXT, `verification` TEXT, `seen` INTEGER, `objectID` INTEGER, FOREIGN KEY(`objectID`) REFERENCES " + FlowManager.j(Content.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public void z(Object model, f.i.a.a.g.h.g_2 wrapper) {
        FallbackMetaModel fallbackMetaModel = (FallbackMetaModel) model;
        // A null content is skipped; otherwise it goes to y on the object FlowManager.g returns
        // for Content, with the same wrapper.
        if (fallbackMetaModel.content != null) {
            FlowManager.g(Content.class).y(fallbackMetaModel.content, wrapper);
        }
    }

    @Override
    public boolean a(Object model, f.i.a.a.g.h.g_2 wrapper) {
        FallbackMetaModel fallbackMetaModel = (FallbackMetaModel) model;
        // Ids of 0 or less return false without any query; a positive id selects from
        // FallbackMetaModel by id and returns c(wrapper).
        if (fallbackMetaModel.id > 0) {
            m_2 selectOnTable = q.J0();
            f.i.a.a.f.e.e_2 from = new f.i.a.a.f.e.e_2<>(selectOnTable, FallbackMetaModel.class);
            l_2[] whereConditionArr = new l_2[1];
            whereConditionArr[0] = buildIdCondition(fallbackMetaModel);
            if (new n_2(from, whereConditionArr).c(wrapper)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Number l(Object model) {
        return ((FallbackMetaModel) model).id;
    }

    /**
     * Narrows any Number to long before storing it as the id.
     */
    @Override
    public void A(Object model, Number id) {
        ((FallbackMetaModel) model).id = id.longValue();
    }

    @Override
    public void d(f.i.a.a.g.h.h_2 cursor, Object model) {
        FallbackMetaModel fallbackMetaModel = (FallbackMetaModel) model;
        fallbackMetaModel.id = cursor.e("id");
        fallbackMetaModel.contentType = cursor.d("contentType");
        fallbackMetaModel.placement = cursor.d("placement");
        fallbackMetaModel.fetchTimestamp = cursor.e("fetchTimestamp");
        fallbackMetaModel.source = cursor.f("source");
        // verification is kept as read, without the empty-string substitution that
        // ContentMetaAdapter applies.
        fallbackMetaModel.verification = cursor.f("verification");
        // An absent or null seen column leaves seen false.
        int index_seen = cursor.getColumnIndex("seen");
        if (index_seen == -1 || cursor.isNull(index_seen)) {
            fallbackMetaModel.seen = false;
        } else {
            fallbackMetaModel.seen = cursor.c(index_seen);
        }
        // A present, non-null objectID builds a select on Content for each row read and stores the
        // cast result of where.f() as content; otherwise content is null.
        int index_content = cursor.getColumnIndex("objectID");
        if (index_content == -1 || cursor.isNull(index_content)) {
            fallbackMetaModel.content = null;
        } else {
            f.i.a.a.f.e.o.a[] properties = new f.i.a.a.f.e.o.a[0];
            m_2 selectOnTable = new m_2(properties);
            f.i.a.a.f.e.e_2 from = new f.i.a.a.f.e.e_2<>(selectOnTable, Content.class);
            l_2[] whereConditionArr = new l_2[0];
            n_2 where = new n_2(from, whereConditionArr);
            f.i.a.a.f.e.i_2 idCondition = ContentMetaTable.ID.b(cursor.getLong(index_content));
            where.e.l("AND", idCondition);
            fallbackMetaModel.content = (Content) where.f();
        }
    }

    @Override
    public Object e() {
        return new FallbackMetaModel();
    }
}
