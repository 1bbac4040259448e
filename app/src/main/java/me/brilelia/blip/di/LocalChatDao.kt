/*
 * Stores chat messages in one SQLite table and serves them as plain lists, paged data sources and
 * per-room LiveData. Reads go through query and count. Inserts and updates go through write, which
 * replaces rows by id in a transaction, and removals go through delete or logOutDelete. Each of
 * these write paths ends in changed, which invalidates the paged sources and re-posts the affected
 * rooms' LiveData.
 */
package me.brilelia.blip.di

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PositionalDataSource

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer

import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList

import me.brilelia.blip.model.Chat.Chat
import me.brilelia.blip.model.Chat.ChatDao

/**
 * The chat messages kept on the device, in the app's SQLite database "chat.db". Each row is one
 * message keyed by its id, with the columns the queries filter on and the whole message as JSON.
 * Lists are ordered by message time, then id. Every write refreshes the live lists and invalidates
 * the paged lists of the rooms it touched.
 */
internal class LocalChatDao(context: Context) :
    SQLiteOpenHelper(context, "chat.db", null, 1), ChatDao {

    /**
     * Dates are written into the JSON as epoch milliseconds and read back from that number,
     * matching the time column.
     */
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Date::class.java, JsonSerializer<Date> { src, _, _ -> JsonPrimitive(src.time) })
        .registerTypeAdapter(Date::class.java, JsonDeserializer { json, _, _ -> Date(json.asLong) })
        .create()

    /**
     * One LiveData per room, made on first request and never removed; read and changed only under
     * synchronized(liveLists).
     */
    private val liveLists = HashMap<Int, MutableLiveData<List<Chat>>>()
    /**
     * Paged sources handed out and not yet invalidated; copy-on-write lets changed remove entries
     * while iterating.
     */
    private val dataSources = CopyOnWriteArrayList<DataSource<*, *>>()

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE chat (id INTEGER PRIMARY KEY, chatId INTEGER NOT NULL, tmpId TEXT, " +
                "status INTEGER NOT NULL, isRead INTEGER NOT NULL, time INTEGER NOT NULL, body TEXT NOT NULL)"
        )
        db.execSQL("CREATE INDEX chat_room ON chat (chatId, time)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // A version change drops every stored message instead of migrating.
        db.execSQL("DROP TABLE IF EXISTS chat")
        onCreate(db)
    }

    private fun query(where: String, args: Array<String>, tail: String = ""): List<Chat> {
        // tail is appended after ORDER BY, and its ? placeholders take the args after those of
        // where.
        readableDatabase.rawQuery("SELECT body FROM chat WHERE $where ORDER BY time, id$tail", args).use { c ->
            val list = ArrayList<Chat>(c.count)
            while (c.moveToNext()) list.add(gson.fromJson(c.getString(0), Chat::class.java))
            return list
        }
    }

    private fun count(where: String, args: Array<String>): Int =
        readableDatabase.rawQuery("SELECT COUNT(*) FROM chat WHERE $where", args).use { c ->
            if (c.moveToFirst()) c.getInt(0) else 0
        }

    private fun values(chat: Chat) = ContentValues().apply {
        put("id", chat.id)
        put("chatId", chat.chatId)
        put("tmpId", chat.tmpId)
        put("status", chat.status)
        put("isRead", if (chat.isRead) 1 else 0)
        // The filter columns are copied from the same object serialized into body, so the row
        // stays consistent.
        put("time", chat.date.time)
        put("body", gson.toJson(chat))
    }

    /**
     * Writes the rows in one transaction, then tells the observers of the rooms they belong to.
     */
    private fun write(chats: List<Chat>) {
        if (chats.isEmpty()) return
        val db = writableDatabase
        db.beginTransaction()
        try {
            // CONFLICT_REPLACE makes an existing id be overwritten, so inserts and updates share
            // this path.
            chats.forEach { db.insertWithOnConflict("chat", null, values(it), SQLiteDatabase.CONFLICT_REPLACE) }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        // Observers hear of it only after the commit; if an insert throws, the batch rolls back
        // and changed is not reached.
        changed(chats.map { it.chatId }.toSet())
    }

    private fun roomsOf(where: String, args: Array<String>): Set<Int> =
        readableDatabase.rawQuery("SELECT DISTINCT chatId FROM chat WHERE $where", args).use { c ->
            HashSet<Int>().apply { while (c.moveToNext()) add(c.getInt(0)) }
        }

    private fun delete(where: String, args: Array<String>) {
        // Read before deleting, since the rows naming the rooms are gone afterwards.
        val rooms = roomsOf(where, args)
        writableDatabase.delete("chat", where, args)
        changed(rooms)
    }

    /**
     * Null means every room changed.
     */
    private fun changed(rooms: Set<Int>?) {
        // Every paged source is invalidated whatever room it serves, and removed so each is
        // invalidated once.
        dataSources.forEach { dataSources.remove(it); it.invalidate() }
        val targets = synchronized(liveLists) {
            liveLists.filterKeys { rooms == null || it in rooms }.toList()
        }
        // Each room is re-read outside the lock and posted with postValue, which any thread may
        // call.
        targets.forEach { (chatId, live) -> live.postValue(getDmChatPlatList(chatId)) }
    }

    override fun checkList(chatId: Int): Int = count("chatId = ?", arrayOf("$chatId"))

    /**
     * Example: chatId 7, limit 20, offset 40 returns the 41st to 60th messages of room 7.
     */
    override fun getDmChatLoadRange(chatId: Int, limit: Int, offset: Int): List<Chat> =
        query("chatId = ?", arrayOf("$chatId", "$limit", "$offset"), " LIMIT ? OFFSET ?")

    override fun getDmChatPlatList(chatId: Int): List<Chat> = query("chatId = ?", arrayOf("$chatId"))

    override fun getDmChatList(chatId: Int): DataSource.Factory<Int, Chat> =
        object : DataSource.Factory<Int, Chat>() {
            override fun create(): DataSource<Int, Chat> = object : PositionalDataSource<Chat>() {
                override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<Chat>) {
                    val total = checkList(chatId)
                    val start = computeInitialLoadPosition(params, total)
                    // computeInitialLoadSize caps the request at what remains: total 50, start 40
                    // and 20 requested loads 10.
                    callback.onResult(getDmChatLoadRange(chatId, computeInitialLoadSize(params, start, total), start), start, total)
                }

                override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<Chat>) {
                    callback.onResult(getDmChatLoadRange(chatId, params.loadSize, params.startPosition))
                }
            }.also { dataSources.add(it) }
        }

    override fun getDmChatListLiveData(chatId: Int): LiveData<List<Chat>> {
        val live = synchronized(liveLists) { liveLists.getOrPut(chatId) { MutableLiveData() } }
        // Posts the current list on every call, even for a LiveData that already existed.
        live.postValue(getDmChatPlatList(chatId))
        return live
    }

    /**
     * Never null: an absent message gives a new Chat carrying only the two ids.
     */
    override fun getDmChat(id: Int, chatId: Int): Chat =
        query("id = ? AND chatId = ?", arrayOf("$id", "$chatId")).firstOrNull() ?: Chat(id = id, chatId = chatId)

    override fun insertList(list: List<Chat>) = write(list)

    override suspend fun insertList(dm: Chat) = write(listOf(dm))

    /**
     * Only ids already stored are written: for ids 3 and 9 with only 3 stored, just 3 is written.
     */
    override fun update(list: List<Chat>) = write(list.filter { count("id = ?", arrayOf("${it.id}")) > 0 })

    override suspend fun update(item: Chat) = update(listOf(item))

    override suspend fun getPendingDmChat(tmpId: String): Chat? =
        query("tmpId = ? AND status = ?", arrayOf(tmpId, "${Chat.CHAT_STATUS_PENDING}")).firstOrNull()

    override suspend fun deleteAll(chatId: Int) = delete("chatId = ?", arrayOf("$chatId"))

    override suspend fun delete(id: Int) = delete("id = ?", arrayOf("$id"))

    override suspend fun logOutDelete() {
        // LiveData already handed out stays registered and is posted an empty list.
        writableDatabase.delete("chat", null, null)
        changed(null)
    }

    /**
     * id is the primary key, so this is 0 or 1.
     */
    override suspend fun checkUnreadDmChat(messageId: Int): Int =
        count("id = ? AND isRead = 0", arrayOf("$messageId"))

    override suspend fun checkFailDmChat(chatId: Int): Int =
        count("chatId = ? AND status = ?", arrayOf("$chatId", "${Chat.CHAT_STATUS_FAIL}"))

    /**
     * Marks every stored message read, in its JSON as in its column.
     */
    override suspend fun updateAllRead() {
        // Only rooms that held unread messages are refreshed, and with none, write returns before
        // notifying.
        write(query("isRead = 0", arrayOf()).onEach { it.isRead = true })
    }
}
