/*
 * Maps NotificationItem objects to rows of the Notification table and back. It gives the base
 * class e_2 the table name, the create, insert, update and delete SQL, and the steps that fill
 * statement parameters and read cursor columns. The parameter-writing methods fill positions in
 * the same column order as the SQL strings, so the two must change together. The model's read flag
 * is stored in the seen column as 1 or 0, and it falls back to false when read back.
 */
package app.content.meta;

import f.h.q;
import f.i.a.a.a.c;
import f.i.a.a.f.e.l_2;
import f.i.a.a.f.e.n_2;
import f.i.a.a.f.e.o.b_2;
import f.i.a.a.g.e_2;
import f.i.a.a.g.h.d_2;
import f.i.a.a.g.h.g_2;
import f.i.a.a.g.h.h_2;

public final class NotificationDao extends e_2<NotificationItem> {
    /**
     * Each constant pairs NotificationItem with one column name; SEEN names the seen column, which
     * holds the model's read field.
     */
    public static final b_2<Long> ID = new b_2<>(NotificationItem.class, "id");
    public static final b_2<Integer> TYPE = new b_2<>(NotificationItem.class, "type");
    public static final b_2<String> TITLE = new b_2<>(NotificationItem.class, "title");
    public static final b_2<String> MESSAGE = new b_2<>(NotificationItem.class, "message");
    public static final b_2<Long> CREATED_AT = new b_2<>(NotificationItem.class, "createdAt");
    public static final b_2<Boolean> SEEN = new b_2<>(NotificationItem.class, "seen");
    public static final b_2<String> LINK = new b_2<>(NotificationItem.class, "link");
    public static final b_2<String> IMAGE_URL = new b_2<>(NotificationItem.class, "imageUrl");
    public static final b_2<Long> VALID_UNTIL = new b_2<>(NotificationItem.class, "validUntil");


    public NotificationDao(c holder) {
        super(holder);
    }

    @Override
    public final String s() {
        return "`Notification`";
    }

    /**
     * Leaves out id so that the AUTOINCREMENT key declared in n() picks the value; m() below is
     * the variant that writes id itself.
     */
    @Override
    public final String q() {
        return "INSERT INTO `Notification`(`type`,`title`,`message`,`createdAt`,`seen`,`link`,`imageUrl`,`validUntil`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String m() {
        return "INSERT INTO `Notification`(`id`,`type`,`title`,`message`,`createdAt`,`seen`,`link`,`imageUrl`,`validUntil`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String v() {
        return "UPDATE `Notification` SET `id`=?,`type`=?,`title`=?,`message`=?,`createdAt`=?,`seen`=?,`link`=?,`imageUrl`=?,`validUntil`=? WHERE `id`=?";
    }

    @Override
    public final String o() {
        return "DELETE FROM `Notification` WHERE `id`=?";
    }

    @Override
    public final String n() {
        return "CREATE TABLE IF NOT EXISTS `Notification`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` INTEGER, `title` TEXT, `message` TEXT, `createdAt` INTEGER, `seen` INTEGER, `link` TEXT, `imageUrl` TEXT, `validUntil` INTEGER)";
    }

    @Override
    public final Class<NotificationItem> b() {
        return NotificationItem.class;
    }

    /**
     * Takes any Number and narrows it with longValue, so an Integer 7 and a Long 7 both store 7L.
     */
    @Override
    public void A(NotificationItem model, Number id) {
        model.id = id.longValue();
    }

    @Override
    public Number l(NotificationItem model) {
        return model.id;
    }

    @Override
    public final f.i.a.a.f.h.c<NotificationItem> j() {
        return new f.i.a.a.f.h.a<>();
    }

    @Override
    public void f(d_2 statement, NotificationItem model) {
        statement.a(1, model.id);
    }

    /**
     * Writes id at position 1, then g with start 1 fills positions 2 through 9, giving the nine
     * values that m() lists; g with start 0 would instead fill the eight of q().
     */
    @Override
    public void h(d_2 statement, NotificationItem model) {
        statement.a(1, model.id);
        g(statement, model, 1);
    }

    @Override
    public final void g(d_2 statement, NotificationItem model, int start) {
        statement.a(start + 1, model.type);
        statement.d(start + 2, model.title);
        statement.d(start + 3, model.message);
        statement.a(start + 4, model.createdAt);
        // The boolean becomes 1L or 0L because the seen column is declared INTEGER.
        statement.a(start + 5, model.read ? 1L : 0L);
        statement.d(start + 6, model.link);
        statement.d(start + 7, model.imageUrl);
        statement.a(start + 8, model.validUntil);
    }

    /**
     * Fills ten positions: nine for the SET list of v() in its column order, and a tenth, again
     * model.id, for its WHERE clause.
     */
    @Override
    public void i(d_2 statement, NotificationItem model) {
        statement.a(1, model.id);
        statement.a(2, model.type);
        statement.d(3, model.title);
        statement.d(4, model.message);
        statement.a(5, model.createdAt);
        statement.a(6, model.read ? 1L : 0L);
        statement.d(7, model.link);
        statement.d(8, model.imageUrl);
        statement.a(9, model.validUntil);
        statement.a(10, model.id);
    }

    /**
     * The && stops when id is 0 or negative, so n_2 is never built for such ids and the result is
     * false; otherwise the result is whatever c(wrapper) returns for the condition from c(model).
     */
    @Override
    public boolean a(NotificationItem model, g_2 wrapper) {
        return model.id > 0 && new n_2(new f.i.a.a.f.e.e_2<NotificationItem>(q.J0(), NotificationItem.class), new l_2[]{c(model)}).c(wrapper);
    }

    @Override
    public final f.i.a.a.f.e.j_2 c(NotificationItem model) {
        f.i.a.a.f.e.j_2 condition = new f.i.a.a.f.e.j_2();
        condition.l("AND", ID.b(model.id));
        return condition;
    }

    @Override
    public void d(h_2 cursor, NotificationItem model) {
        model.id = cursor.e("id");
        model.type = cursor.d("type");
        model.title = cursor.f("title");
        model.message = cursor.f("message");
        model.createdAt = cursor.e("createdAt");
        // The seen column is looked up by index so that a missing column (-1) or a NULL value can
        // be detected; both cases leave read false instead of reading the cursor.
        final int seenIndex = cursor.getColumnIndex("seen");
        if (seenIndex != -1  && !cursor.isNull(seenIndex)) {
            model.read = cursor.c(seenIndex);
        } else {
            model.read = false;
        }

        model.link = cursor.f("link");
        model.imageUrl = cursor.f("imageUrl");
        model.validUntil = cursor.e("validUntil");
    }

    @Override
    public NotificationItem e() {
        return new NotificationItem();
    }
}
