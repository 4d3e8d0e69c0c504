package com.norterix.moke.cons;

import android.content.Context;

import com.norterix.moke.home.bean.LibraryInfoBean;
import com.norterix.moke.home.db.librarydb.wisdomdb.LibraryWisdomDao;

/**
 * Holds the fixed set of wisdom entries that are seeded into storage through LibraryWisdomDao. It
 * has no state of its own.
 */
public class LibraryDataUtil {

    /**
     * Builds 63 entries with ids "001" to "063" and inserts them one by one on the calling thread.
     * Nothing here checks whether the rows already exist, so every call issues all 63 inserts
     * again. Any handling of an id that is already stored is left to the DAO.
     */
    public static void initWisdomData(Context context) {
        // One DAO instance is created from the given context per call and is reused for every
        // insert below.
        LibraryWisdomDao libraryWisdomDao = new LibraryWisdomDao(context);
        // Ids are zero-padded three-digit strings, so string order matches numeric order up to
        // "999". For example, "009" sorts before "010", while an unpadded "9" would sort after
        // "10". A 64th entry would take the id "064".
        LibraryInfoBean info001 = new LibraryInfoBean("001", "读万卷书，不如行万里路；行万里路，不如阅人无数；阅人无数，不如名师指路。");
        LibraryInfoBean info002 = new LibraryInfoBean("002", "凡是创造自己幸福的人，应该做全体工人和农民的幸福的匠人和创造者。当他成为一切人幸福的匠人时，他就会成为自己自身幸福的匠人了。");
        LibraryInfoBean info003 = new LibraryInfoBean("003", "积极的人在每一次忧患中都看到一个机会，而消极的人则在每个机会都看到某种忧患。");
        LibraryInfoBean info004 = new LibraryInfoBean("004", "一人身上学一点儿，至千万人，就如博览群书，自然能长见识、明事理，还能掌握更多的生活技巧。");
        LibraryInfoBean info005 = new LibraryInfoBean("005", "如果你不能很好地珍惜时间，那么就看看对手那在不停地翻动书页的手吧。");
        LibraryInfoBean info006 = new LibraryInfoBean("006", "哪一个登上成功顶峰的人心中没有傲视群雄的霸气？");
        LibraryInfoBean info007 = new LibraryInfoBean("007", "好奇者，知识之门");
        // Entries 008 to 014 carry the same text as 001 to 007; only the id differs. Code that
        // looks entries up by text rather than id can therefore match two rows.
        LibraryInfoBean info008 = new LibraryInfoBean("008", "读万卷书，不如行万里路；行万里路，不如阅人无数；阅人无数，不如名师指路。");
        LibraryInfoBean info009 = new LibraryInfoBean("009", "凡是创造自己幸福的人，应该做全体工人和农民的幸福的匠人和创造者。当他成为一切人幸福的匠人时，他就会成为自己自身幸福的匠人了。");
        LibraryInfoBean info010 = new LibraryInfoBean("010", "积极的人在每一次忧患中都看到一个机会，而消极的人则在每个机会都看到某种忧患。");
        LibraryInfoBean info011 = new LibraryInfoBean("011", "一人身上学一点儿，至千万人，就如博览群书，自然能长见识、明事理，还能掌握更多的生活技巧。");
        LibraryInfoBean info012 = new LibraryInfoBean("012", "如果你不能很好地珍惜时间，那么就看看对手那在不停地翻动书页的手吧。");
        LibraryInfoBean info013 = new LibraryInfoBean("013", "哪一个登上成功顶峰的人心中没有傲视群雄的霸气？");
        LibraryInfoBean info014 = new LibraryInfoBean("014", "好奇者，知识之门");
        LibraryInfoBean info015 = new LibraryInfoBean("015", "不是没有用，而是没去用。");
        LibraryInfoBean info016 = new LibraryInfoBean("016", "合理的要求是训练，不合理的要求是磨练。");
        LibraryInfoBean info017 = new LibraryInfoBean("017", "学习的关键——重复");
        LibraryInfoBean info018 = new LibraryInfoBean("018", "敢于梦想，勇于梦想，这个世界永远属于追梦的人。");
        LibraryInfoBean info019 = new LibraryInfoBean("019", "勤奋，机会，乐观是成功的三要素。");
        LibraryInfoBean info020 = new LibraryInfoBean("020", "努力是人生最好的信仰：奋斗过才不会有遗憾。");
        LibraryInfoBean info021 = new LibraryInfoBean("021", "观念决定思路，思路决定出路。");
        LibraryInfoBean info022 = new LibraryInfoBean("022", "我们唯一拥有的就是今天，唯一能把握的也是今天。");
        LibraryInfoBean info023 = new LibraryInfoBean("023", "天道酬勒，厚德载物。");
        LibraryInfoBean info024 = new LibraryInfoBean("024", "每一个成功者都有一个开始。勇于开始，才能找到成功的路。");
        LibraryInfoBean info025 = new LibraryInfoBean("025", "你浪费了时间，就是给对手准备了战胜你的条件。");
        LibraryInfoBean info026 = new LibraryInfoBean("026", "心急吃不了热汤圆。");
        LibraryInfoBean info027 = new LibraryInfoBean("027", "人生的价值就在于对自己负责，对国家负责，为世界服务。");
        LibraryInfoBean info028 = new LibraryInfoBean("028", "看我的，跟我来，一起干。");
        LibraryInfoBean info029 = new LibraryInfoBean("029", "生活的乐趣的大小取决于我们对生活的关心程度。");
        LibraryInfoBean info030 = new LibraryInfoBean("030", "即使爬到最高的山上，一次也只能脚踏实地地迈一步。");
        LibraryInfoBean info031 = new LibraryInfoBean("031", "不问收获，只问耕耘。");
        LibraryInfoBean info032 = new LibraryInfoBean("032", "成功之路只有一条，那就是准备，准备，再准备。");
        LibraryInfoBean info033 = new LibraryInfoBean("033", "积极思考造成积极人生，消极思考造成消极人生。");
        LibraryInfoBean info034 = new LibraryInfoBean("034", "平时和考试一样，考试方和平时一样。");
        LibraryInfoBean info035 = new LibraryInfoBean("035", "闲事闲话闲思是学习的大敌。");
        LibraryInfoBean info036 = new LibraryInfoBean("036", "你不能左右天气，但你能转变你的心情。");
        LibraryInfoBean info037 = new LibraryInfoBean("037", "良好的生活习惯对人的一生都至关重要。");
        LibraryInfoBean info038 = new LibraryInfoBean("038", "做对的事情比把事情做对重要。");
        LibraryInfoBean info039 = new LibraryInfoBean("039", "一个今天胜过两个明天。");
        LibraryInfoBean info040 = new LibraryInfoBean("040", "有怎样的开始，就有怎样的结束。");
        LibraryInfoBean info041 = new LibraryInfoBean("041", "态度决定命运。");
        LibraryInfoBean info042 = new LibraryInfoBean("042", "量变引起质变，知识重在积累。");
        LibraryInfoBean info043 = new LibraryInfoBean("043", "生活中若没有明天，就像生活中没有阳光一样。");
        LibraryInfoBean info044 = new LibraryInfoBean("044", "始终保持积极向上的精神状态，就会创造出惊人的成绩。");
        LibraryInfoBean info045 = new LibraryInfoBean("045", "一个成功者只知抱定理想，向前行进。");
        LibraryInfoBean info046 = new LibraryInfoBean("046", "一笔一画关乎成绩，一字一句决定人生。");
        LibraryInfoBean info047 = new LibraryInfoBean("047", "人只要不失去方向，就不会失去自己。");
        LibraryInfoBean info048 = new LibraryInfoBean("048", "发光并非太阳的专利，你也可以发光。");
        LibraryInfoBean info049 = new LibraryInfoBean("049", "不要等待机会，而要创造机会。");
        LibraryInfoBean info050 = new LibraryInfoBean("050", "每天告诉自己一次：我真的很不错。");
        LibraryInfoBean info051 = new LibraryInfoBean("051", "行动是通往知识的唯一道路。");
        LibraryInfoBean info052 = new LibraryInfoBean("052", "含累播种的人一定能含笑收获。");
        LibraryInfoBean info053 = new LibraryInfoBean("053", "乐观地对待失败，成功就会向你招手。");
        LibraryInfoBean info054 = new LibraryInfoBean("054", "不要被失败吓到，不要被胜利冲昏头脑。");
        LibraryInfoBean info055 = new LibraryInfoBean("055", "一个人最大的破产是绝望，最大的资产是希望。");
        LibraryInfoBean info056 = new LibraryInfoBean("056", "当你能梦的时候就不要放弃梦。");
        LibraryInfoBean info057 = new LibraryInfoBean("057", "考试十分钟，平时十年功。");
        LibraryInfoBean info058 = new LibraryInfoBean("058", "积极的人在每一次失败中都看到机会。");
        LibraryInfoBean info059 = new LibraryInfoBean("059", "良好的习惯永远是一个人成功的法宝。");
        LibraryInfoBean info060 = new LibraryInfoBean("060", "把你的脸迎向阳光，那就不会有阴影");
        LibraryInfoBean info061 = new LibraryInfoBean("061", "经验是由痛苦中萃取出来的。");
        LibraryInfoBean info062 = new LibraryInfoBean("062", "总结，就是为了在高考中不留下任何遗憾。");
        LibraryInfoBean info063 = new LibraryInfoBean("063", "快乐要懂得分享，才能加倍地快乐。");

        // Each bean above must also appear in this list to be stored; a bean that is built but
        // never inserted does not reach the DAO. Inserts run in id order, so a failure partway
        // leaves the earlier ids already handed to the DAO.
        libraryWisdomDao.insert(info001);
        libraryWisdomDao.insert(info002);
        libraryWisdomDao.insert(info003);
        libraryWisdomDao.insert(info004);
        libraryWisdomDao.insert(info005);
        libraryWisdomDao.insert(info006);
        libraryWisdomDao.insert(info007);
        libraryWisdomDao.insert(info008);
        libraryWisdomDao.insert(info009);
        libraryWisdomDao.insert(info010);
        libraryWisdomDao.insert(info011);
        libraryWisdomDao.insert(info012);
        libraryWisdomDao.insert(info013);
        libraryWisdomDao.insert(info014);
        libraryWisdomDao.insert(info015);
        libraryWisdomDao.insert(info016);
        libraryWisdomDao.insert(info017);
        libraryWisdomDao.insert(info018);
        libraryWisdomDao.insert(info019);
        libraryWisdomDao.insert(info020);
        libraryWisdomDao.insert(info021);
        libraryWisdomDao.insert(info022);
        libraryWisdomDao.insert(info023);
        libraryWisdomDao.insert(info024);
        libraryWisdomDao.insert(info025);
        libraryWisdomDao.insert(info026);
        libraryWisdomDao.insert(info027);
        libraryWisdomDao.insert(info028);
        libraryWisdomDao.insert(info029);
        libraryWisdomDao.insert(info030);
        libraryWisdomDao.insert(info031);
        libraryWisdomDao.insert(info032);
        libraryWisdomDao.insert(info033);
        libraryWisdomDao.insert(info034);
        libraryWisdomDao.insert(info035);
        libraryWisdomDao.insert(info036);
        libraryWisdomDao.insert(info037);
        libraryWisdomDao.insert(info038);
        libraryWisdomDao.insert(info039);
        libraryWisdomDao.insert(info040);
        libraryWisdomDao.insert(info041);
        libraryWisdomDao.insert(info042);
        libraryWisdomDao.insert(info043);
        libraryWisdomDao.insert(info044);
        libraryWisdomDao.insert(info045);
        libraryWisdomDao.insert(info046);
        libraryWisdomDao.insert(info047);
        libraryWisdomDao.insert(info048);
        libraryWisdomDao.insert(info049);
        libraryWisdomDao.insert(info050);
        libraryWisdomDao.insert(info051);
        libraryWisdomDao.insert(info052);
        libraryWisdomDao.insert(info053);
        libraryWisdomDao.insert(info054);
        libraryWisdomDao.insert(info055);
        libraryWisdomDao.insert(info056);
        libraryWisdomDao.insert(info057);
        libraryWisdomDao.insert(info058);
        libraryWisdomDao.insert(info059);
        libraryWisdomDao.insert(info060);
        libraryWisdomDao.insert(info061);
        libraryWisdomDao.insert(info062);
        libraryWisdomDao.insert(info063);
    }
}
