/*
 * Fills four local library tables with built-in records: poetry, wisdom sayings, couplets and
 * copybook word lists. Each static method builds its own DAO from the given Context and calls
 * insert once per record, in source order. Records travel as LibraryInfoBean objects, built with
 * four, two or three string arguments depending on the table. The methods share no state and need
 * no order among themselves. None of them reads its table first, so whether a second call adds the
 * rows again depends on each DAO's insert.
 */
package com.norterix.moke.cons;

import android.content.Context;

import com.norterix.moke.home.bean.LibraryInfoBean;
import com.norterix.moke.home.db.librarydb.poetrydb.LibraryPoetryDao;
import com.norterix.moke.home.db.librarydb.wisdomdb.LibraryWisdomDao;
import com.norterix.moke.home.db.librarydb.coupletdb.LibraryCoupletDao;
import com.norterix.moke.home.db.librarydb.library_word_listdb.LibraryWordListDao;

/**
 * Stateless holder of static seeding methods; it has no fields and is used without an instance.
 */
public class LibraryDataUtil {
    // Seeds the poetry table with its built-in entries.
    public static void initPoetryData(Context context) {
        // The DAO is created per call from the caller's Context and is used only inside this
        // method; every insert below goes through this one instance, one after another.
        LibraryPoetryDao libraryPoetryDao = new LibraryPoetryDao(context);
        // Each poetry record passes id, title, author and full text. The text repeats the title
        // and the author as its first two newline-ended lines before the poem body, so the text
        // field alone carries heading, author and verse. In this first record the body is itself
        // split by one more newline after the third phrase, giving four lines of text in all.
        libraryPoetryDao.insert(new LibraryInfoBean("001","一去二三里","宋•邵康节","一去二三里\n" +
                "宋•邵康节\n" +
                "一去二三里,烟村四五家。亭台六七座,\n" +
                "八九十枝花。"));
        // Unlike 001, the body here is a single line after the author line, so the number of lines
        // in a text varies from record to record.
        libraryPoetryDao.insert(new LibraryInfoBean("002","画","唐•王维","画\n" +
                "唐•王维\n" +
                "远看山有色,近听水无声。春去花还在,人来鸟不惊。"));
        // The author field follows the pattern of era, then the '•' bullet, then the name; most
        // records here use it.
        libraryPoetryDao.insert(new LibraryInfoBean("003","咏鹅","唐•骆宾王","咏鹅\n" +
                "唐•骆宾王\n" +
                "鹅鹅鹅,曲项向天歌。白毛浮绿水,红掌拨清波。"));
        libraryPoetryDao.insert(new LibraryInfoBean("004","静夜思","唐•李白","静夜思\n" +
                "唐•李白\n" +
                "床前明月光,疑是地上霜。举头望明月,低头思故乡。"));
        libraryPoetryDao.insert(new LibraryInfoBean("005","悯农","唐•李绅","悯农\n" +
                "唐•李绅\n" +
                "锄禾日当午,汗滴禾下土。谁知盘中餐,粒粒皆辛苦。"));
        libraryPoetryDao.insert(new LibraryInfoBean("006","春晓","唐•孟浩然","春晓\n" +
                "唐•孟浩然\n" +
                "春眠不觉晓,处处闻啼鸟。夜来风雨声,花落知多少？"));
        libraryPoetryDao.insert(new LibraryInfoBean("007","所见","清•袁枚","所见\n" +
                "清•袁枚\n" +
                "牧童骑黄牛,歌声振林樾。意欲捕鸣蝉,忽然闭口立。"));
        libraryPoetryDao.insert(new LibraryInfoBean("008","赠刘景文","宋•苏轼","赠刘景文\n" +
                "宋•苏轼\n" +
                "荷尽已无晴雨盖,菊残犹有傲霜枝。一年好景君须记,正是橙黄橘绿时。"));
        libraryPoetryDao.insert(new LibraryInfoBean("009","回乡偶书","唐•贺知章","回乡偶书\n" +
                "唐•贺知章\n" +
                "少小离家老大回,乡音无改鬓毛衰。儿童相见不相识,笑问客从何处来。"));
        // Ids are three-digit, zero-padded strings, so they also sort in numeric order as text.
        // For example "009" sorts before "010" because both have three digits, whereas an unpadded
        // "10" would sort before "9".
        libraryPoetryDao.insert(new LibraryInfoBean("010","村居","清•高鼎","村居\n" +
                "清•高鼎\n" +
                "草长莺飞二月天,拂堤杨柳醉春烟。儿童散学归来早,忙趁东风放纸鸢。"));
        libraryPoetryDao.insert(new LibraryInfoBean("011","小池","宋•杨万里","小池\n" +
                "宋•杨万里\n" +
                "泉眼无声惜细流,树阴照水爱晴柔。小荷才露尖尖角,早有蜻蜓立上头。"));
        libraryPoetryDao.insert(new LibraryInfoBean("012","山行","唐•杜牧","山行\n" +
                "唐•杜牧\n" +
                "远上寒山石径斜,白云生处有人家。停车坐爱枫林晚,霜叶红于二月花。"));
        libraryPoetryDao.insert(new LibraryInfoBean("013","赠汪伦","唐•李白","赠汪伦\n" +
                "唐•李白\n" +
                "李白乘舟将欲行,忽闻岸上踏歌声。桃花潭水深千尺,不及汪伦送我情。"));
        libraryPoetryDao.insert(new LibraryInfoBean("014","草","唐•白居易","草\n" +
                "唐•白居易\n" +
                "离离原上草,一岁一枯荣。野火烧不尽,春风吹又生。"));
        libraryPoetryDao.insert(new LibraryInfoBean("015","宿新市徐公店","宋•杨万里","宿新市徐公店\n" +
                "宋•杨万里\n" +
                "篱落疏疏一径深,树头花落未成阴。儿童急走追黄蝶,飞入菜花无处寻。"));
        // Titles and the first line of the text carry the same string, so editing a title means
        // changing both arguments to keep them in step.
        libraryPoetryDao.insert(new LibraryInfoBean("016","望庐山瀑布","唐•李白","望庐山瀑布\n" +
                "唐•李白\n" +
                "日照香炉生紫烟,遥看瀑布挂前川。飞流直下三千尺,疑是银河落九天。"));
        libraryPoetryDao.insert(new LibraryInfoBean("017","夜书所见","宋•叶绍翁","夜书所见\n" +
                "宋•叶绍翁\n" +
                "萧萧梧叶送寒声,江上秋风送客情。知有儿童挑促织,夜深篱落一灯明。"));
        libraryPoetryDao.insert(new LibraryInfoBean("018","九月九日忆山东兄弟","唐•王维","九月九日忆山东兄弟\n" +
                "唐•王维\n" +
                "独在异乡为异客,每逢佳节倍思亲。遥知兄弟登高处,遍插茱萸少一人。"));
        libraryPoetryDao.insert(new LibraryInfoBean("019","绝句","唐•杜甫","绝句\n" +
                "唐•杜甫\n" +
                "两个黄鹂鸣翠柳,一行白鹭上青天。窗晗西岭千秋雪,门泊东吴万里船。"));
        libraryPoetryDao.insert(new LibraryInfoBean("020","望天门山","唐•李白","望天门山\n" +
                "唐•李白\n" +
                "天门中断楚江开,碧水东流至此回。两岸青山相对出,孤帆一片日边来。"));
        libraryPoetryDao.insert(new LibraryInfoBean("020","望天门山","唐•李白","望天门山\n" +
                "唐•李白\n" +
                "天门中断楚江开,碧水东流至此回。两岸青山相对出,孤帆一片日边来。"));
        libraryPoetryDao.insert(new LibraryInfoBean("021","小儿垂钓","唐•胡令能","小儿垂钓\n" +
                "唐•胡令能\n" +
                "蓬头稚子学垂纶,侧坐莓苔草映身。路人借问遥招手,怕得鱼惊不应人。"));
        libraryPoetryDao.insert(new LibraryInfoBean("022","饮湖上初晴后雨","宋•苏轼","饮湖上初晴后雨\n" +
                "宋•苏轼\n" +
                "水光潋滟晴方好,山色空蒙雨亦奇。欲把西湖比西子,淡妆浓抹总相宜。"));
        libraryPoetryDao.insert(new LibraryInfoBean("023","咏柳","唐•贺知章","咏柳\n" +
                "唐•贺知章\n" +
                "碧玉妆成一树高,万条垂下绿丝绦。不知细叶谁裁出？二月春风似剪刀。"));
        libraryPoetryDao.insert(new LibraryInfoBean("024","乞巧","唐•林杰","乞巧\n" +
                "唐•林杰\n" +
                "七夕今宵看碧霄,牵牛织女渡河桥。家家乞巧望秋月,穿尽红丝几万条。"));
        libraryPoetryDao.insert(new LibraryInfoBean("025","春日","宋•朱熹","春日\n" +
                "宋•朱熹\n" +
                "胜日寻芳泗水滨,无边光景一时新。等闲识得东风面,万紫千红总是春。"));
        libraryPoetryDao.insert(new LibraryInfoBean("026","嫦娥","唐•李商隐","嫦娥\n" +
                "唐•李商隐\n" +
                "云母屏风烛影深,长河渐落晓星沉。嫦娥应悔偷灵药,碧海青天夜夜心。"));
        libraryPoetryDao.insert(new LibraryInfoBean("027","游子吟","唐•孟郊","游子吟\n" +
                "唐•孟郊\n" +
                "慈母手中线,游子身上衣。临行密密缝,意恐迟迟归。谁言寸草心,报得三春晖。"));
        libraryPoetryDao.insert(new LibraryInfoBean("028","题西林壁","宋•苏轼","题西林壁\n" +
                "宋•苏轼\n" +
                "横看成岭侧成峰,远近高低各不同。不识庐山真面目,只缘身在此山中。"));
        libraryPoetryDao.insert(new LibraryInfoBean("029","黄鹤楼送孟浩然之广陵","唐•李白","黄鹤楼送孟浩然之广陵\n" +
                "唐•李白\n" +
                "故人西辞黄鹤楼,烟花三月下扬州。孤帆远影碧空尽,惟见长江天际流。"));
        // Bodies vary in length, from twenty characters up to several dozen as here. Nothing in
        // this method limits or checks text length.
        libraryPoetryDao.insert(new LibraryInfoBean("030","过故人庄","唐•孟浩然","过故人庄\n" +
                "唐•孟浩然\n" +
                "故人具鸡黍,邀我至田家。绿树村边合,青山郭外斜。开轩面场圃,把酒话桑麻。待到重阳日,还来就菊花。"));
        libraryPoetryDao.insert(new LibraryInfoBean("031","游山西村","宋•陆游","游山西村\n" +
                "宋•陆游\n" +
                "莫笑农家腊酒浑,丰年留客足鸡豚。山重水复疑无路,柳暗花明又一村。"));
        libraryPoetryDao.insert(new LibraryInfoBean("032","元二使安西","唐•王维","元二使安西\n" +
                "唐•王维\n" +
                "渭城朝雨浥轻尘,客舍青青柳色新。劝君更进一杯酒,西出阳关无故人。"));
        libraryPoetryDao.insert(new LibraryInfoBean("033","独坐敬亭山","唐•李白","独坐敬亭山\n" +
                "唐•李白\n" +
                "众鸟高飞尽,孤云独去闲。相看两不厌,只有敬亭山。"));
        libraryPoetryDao.insert(new LibraryInfoBean("034","忆江南","唐•白居易","忆江南\n" +
                "唐•白居易\n" +
                "江南好,风景旧曾谙。日出江花红胜火,春来江水绿如蓝。能不忆江南？"));
        libraryPoetryDao.insert(new LibraryInfoBean("035","望洞庭","唐•刘禹锡","望洞庭\n" +
                "唐•刘禹锡\n" +
                "湖光秋月两相和,潭面无风镜未磨。遥望洞庭山水翠,白银盘里一青螺。"));
        libraryPoetryDao.insert(new LibraryInfoBean("036","乡村四月","宋•翁卷","乡村四月\n" +
                "宋•翁卷\n" +
                "绿遍山原白满川,子规声里雨如烟。乡村四月闲人少,才了蚕桑又插田。"));
        libraryPoetryDao.insert(new LibraryInfoBean("037","乡渔歌子","唐•张志和","渔歌子\n" +
                "唐•张志和\n" +
                "昼出耘田夜绩麻,童孙未解供耕织。村庄儿女各当家,也傍桑阴学种瓜。"));
        libraryPoetryDao.insert(new LibraryInfoBean("038","船瓜洲","宋•王安石","船瓜洲\n" +
                "宋•王安石\n" +
                "京口瓜洲一水间,钟山只隔数重山。春风又绿江南岸,明月何时照我还。"));
        libraryPoetryDao.insert(new LibraryInfoBean("039","秋思","唐•张籍","秋思\n" +
                "唐•张籍\n" +
                "洛阳城里见秋风,欲作家书意万重。复恐匆匆说不尽,行人临发又开封。"));
        // The author field here is a bare name with no era and no '•' bullet, so splitting the
        // author on '•' yields a single part. The title uses an ASCII '.' between its two parts.
        libraryPoetryDao.insert(new LibraryInfoBean("040","七律.长征","毛泽东","七律.长征\n" +
                "毛泽东\n" +
                "红军不怕远征难,万水千山只等闲。五岭逶迤腾细浪,乌蒙磅礴走泥丸。金沙水拍云崖暖,大渡桥横铁索寒。更喜岷山千里雪,三军过后尽开颜。"));
        // This body separates phrases with full-width '，' rather than the ASCII ',' most records
        // use, so splitting phrases on one comma form alone would miss these breaks.
        libraryPoetryDao.insert(new LibraryInfoBean("041","牧童","唐•吕岩","牧童\n" +
                "唐•吕岩\n" +
                "草铺横野六七里，笛弄晚风三四声。归来饱饭黄昏后，不脱蓑衣卧月明。"));
        libraryPoetryDao.insert(new LibraryInfoBean("042","长相思","清•纳兰性德","长相思\n" +
                "清•纳兰性德\n" +
                "山一程,水一程,身向榆关那畔行,夜深千帐灯。风一更,雪一更,聒碎乡心梦不成,故园无此声。"));
        libraryPoetryDao.insert(new LibraryInfoBean("043","卜算子.咏梅","毛泽东","卜算子.咏梅\n" +
                "毛泽东\n" +
                "风雨送春归,飞雪迎春到。已是悬崖百丈冰,犹有花枝俏。俏也不争春,只把春来报。待到山花烂漫时,她在丛中笑。"));
        libraryPoetryDao.insert(new LibraryInfoBean("044","舟过安仁","宋•杨万里","舟过安仁\n" +
                "宋•杨万里\n" +
                "一叶渔船两小童,收篙停棹坐船中。怪生无雨都张伞,不是遮头是使风。"));
        // Here the title joins its parts with '•', the same bullet the author fields use, rather
        // than '.'.
        libraryPoetryDao.insert(new LibraryInfoBean("045","清平乐•村居","宋•辛弃疾","清平乐•村居\n" +
                "宋•辛弃疾\n" +
                "茅檐低小,溪上青青草。醉里吴音相媚好,白发谁家翁媪?大儿锄豆溪东,中儿正织鸡笼。最喜小儿亡赖,溪头卧剥莲蓬。"));
        libraryPoetryDao.insert(new LibraryInfoBean("046","浪淘沙","唐•刘禹锡","浪淘沙\n" +
                "唐•刘禹锡\n" +
                "九曲黄河万里沙,浪淘风簸自天涯。如今直上银河去,同到牵牛织女家。"));
        // The title joins its parts with a full-width '．', a third separator form after '.' and
        // '•'.
        libraryPoetryDao.insert(new LibraryInfoBean("047","西江月．夜行黄沙道中","宋•辛弃疾","西江月．夜行黄沙道中\n" +
                "宋•辛弃疾\n" +
                "明月别枝惊鹊,清风半夜鸣蝉。稻花香里说丰年,听取蛙声一片。七八个星天外,两三点雨山前。旧时茅店社林边,路转溪桥忽见。"));
        // This body mixes ASCII and full-width commas within one poem.
        libraryPoetryDao.insert(new LibraryInfoBean("048","春夜喜雨","唐•杜甫","春夜喜雨\n" +
                "唐•杜甫\n" +
                "好雨知时节,当春乃发生。随风潜入夜，润物细无声。野径云俱黑，江船火独明。晓看红湿处，花重锦官城。"));
        // The era prefix here is a different single character from the ones used above, so era
        // values are not limited to the ones seen earlier.
        libraryPoetryDao.insert(new LibraryInfoBean("049","天净沙．秋","元•白朴","天净沙．秋\n" +
                "元•白朴\n" +
                "孤村落日残霞,轻烟老树寒鸦,一点飞鸿影下。青山绿水,白草红叶黄花。"));
        // The era prefix has two characters, so the part before '•' is not always one character
        // long. The body again mixes comma forms.
        libraryPoetryDao.insert(new LibraryInfoBean("050","七步诗","三国•曹植","七步诗\n" +
                "三国•曹植\n" +
                "煮豆燃豆萁，豆在釜中泣。本是同根生，相煎何太急？煮豆持作羹,漉豉以为汁。萁在釜下燃,豆在釜中泣。本自同根生,相煎何太急？"));
        libraryPoetryDao.insert(new LibraryInfoBean("051","芙蓉楼送辛渐","唐•王昌龄","芙蓉楼送辛渐\n" +
                "唐•王昌龄\n" +
                "寒雨连江夜入吴,平明送客楚山孤。洛阳亲友如相问,一片冰心在玉壶。"));
        libraryPoetryDao.insert(new LibraryInfoBean("052","石灰吟","明•于谦","石灰吟\n" +
                "明•于谦\n" +
                "千锤万凿出深山,烈火焚烧若等闲。粉身碎骨浑不怕,要留清白在人间。"));
        libraryPoetryDao.insert(new LibraryInfoBean("053","闻官军收河南河北","唐•杜甫","闻官军收河南河北\n" +
                "唐•杜甫\n" +
                "剑外忽传收蓟北,初闻涕泪满衣裳。却看妻子愁何在,漫卷诗书喜欲狂。白日放歌须纵酒,青春作伴好还乡。即从巴峡穿巫峡,便下襄阳向洛阳。"));
        libraryPoetryDao.insert(new LibraryInfoBean("054","竹石","明•郑燮","竹石\n" +
                "明•郑燮\n" +
                "咬定青山不放松,立根原在破岩中。千磨万击还坚韧,任尔东西南北风。"));
        libraryPoetryDao.insert(new LibraryInfoBean("055","鸟鸣涧","唐•王维","鸟鸣涧\n" +
                "唐•王维\n" +
                "人闲桂花落,夜静春山空。月出惊山鸟,时鸣春涧中。"));
        libraryPoetryDao.insert(new LibraryInfoBean("056","己亥杂诗","清•龚自珍","己亥杂诗\n" +
                "清•龚自珍\n" +
                "九州生气恃风雷,万马齐喑究可哀。我劝天公重抖数,不拘一格降人才。"));
        // The body opens with a short prose preface before the verse, so the third line of the
        // text is not always the first line of the poem.
        libraryPoetryDao.insert(new LibraryInfoBean("057","浣溪沙","宋•苏轼","浣溪沙\n" +
                "宋•苏轼\n" +
                "游蕲水清泉寺,寺临兰溪,溪水四流。山下兰芽短浸溪,松间沙路净无泥。潇潇暮雨子规啼,谁道人生无再少？门前流水尚能西！休将白发唱黄鸡。"));
        libraryPoetryDao.insert(new LibraryInfoBean("058","卜算子.送鲍浩然之浙东","宋•王观","卜算子.送鲍浩然之浙东\n" +
                "宋•王观\n" +
                "水是眼波横,山是眉峰聚。欲问行人去那边,眉眼盈盈处。才始送春归,又送君归去。若到江南赶上春,千万和春住。"));
        libraryPoetryDao.insert(new LibraryInfoBean("059","元日","宋•王安石","元日\n" +
                "宋•王安石\n" +
                "爆竹声中一岁除,春风送暖入屠苏。千门万户曈曈日,总把新桃换旧符。"));
        // Last poetry record; ids in this method run from 001 up to 060.
        libraryPoetryDao.insert(new LibraryInfoBean("060","天竺寺八月十五日夜桂子","唐•皮日休","天竺寺八月十五日夜桂子\n" +
                "唐•皮日休\n" +
                "玉颗姗姗下月轮,殿前拾得露华新。至今不会天中事,应是嫦娥掷与人。"));
    }

    /**
     * Seeds the wisdom table with short sayings, each stored through the two-argument constructor
     * as an id and its text only, with no title or author.
     */
    public static void initWisdomData(Context context) {
        // As in the poetry seeder, the DAO is created from the given Context and used only within
        // this call.
        LibraryWisdomDao libraryWisdomDao = new LibraryWisdomDao(context);
        // All beans are built first and inserted in a second block below. A new saying therefore
        // needs both a bean line here and a matching insert call; a bean that is built but never
        // passed to insert is simply dropped when the method returns.
        LibraryInfoBean info001 = new LibraryInfoBean("001", "读万卷书，不如行万里路；行万里路，不如阅人无数；阅人无数，不如名师指路。");
        LibraryInfoBean info002 = new LibraryInfoBean("002", "凡是创造自己幸福的人，应该做全体工人和农民的幸福的匠人和创造者。当他成为一切人幸福的匠人时，他就会成为自己自身幸福的匠人了。");
        LibraryInfoBean info003 = new LibraryInfoBean("003", "积极的人在每一次忧患中都看到一个机会，而消极的人则在每个机会都看到某种忧患。");
        LibraryInfoBean info004 = new LibraryInfoBean("004", "一人身上学一点儿，至千万人，就如博览群书，自然能长见识、明事理，还能掌握更多的生活技巧。");
        LibraryInfoBean info005 = new LibraryInfoBean("005", "如果你不能很好地珍惜时间，那么就看看对手那在不停地翻动书页的手吧。");
        LibraryInfoBean info006 = new LibraryInfoBean("006", "哪一个登上成功顶峰的人心中没有傲视群雄的霸气？");
        LibraryInfoBean info007 = new LibraryInfoBean("007", "好奇者，知识之门");
        LibraryInfoBean info008 = new LibraryInfoBean("008", "读万卷书，不如行万里路；行万里路，不如阅人无数；阅人无数，不如名师指路。");
        LibraryInfoBean info009 = new LibraryInfoBean("009", "凡是创造自己幸福的人，应该做全体工人和农民的幸福的匠人和创造者。当他成为一切人幸福的匠人时，他就会成为自己自身幸福的匠人了。");
        LibraryInfoBean info010 = new LibraryInfoBean("010", "积极的人在每一次忧患中都看到一个机会，而消极的人则在每个机会都看到某种忧患。");
        LibraryInfoBean info011 = new LibraryInfoBean("011", "一人身上学一点儿，至千万人，就如博览群书，自然能长见识、明事理，还能掌握更多的生活技巧。");
        LibraryInfoBean info012 = new LibraryInfoBean("012", "如果你不能很好地珍惜时间，那么就看看对手那在不停地翻动书页的手吧。");
        LibraryInfoBean info013 = new LibraryInfoBean("013", "哪一个登上成功顶峰的人心中没有傲视群雄的霸气？");
        LibraryInfoBean info014 = new LibraryInfoBean("014", "好奇者，知识之门");
        // From here on each saying appears once, ending with either a full-width '。' or no mark at
        // all.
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
        // This saying ends with no closing punctuation, so text endings are not uniform across the
        // table.
        LibraryInfoBean info060 = new LibraryInfoBean("060", "把你的脸迎向阳光，那就不会有阴影");
        LibraryInfoBean info061 = new LibraryInfoBean("061", "经验是由痛苦中萃取出来的。");
        LibraryInfoBean info062 = new LibraryInfoBean("062", "总结，就是为了在高考中不留下任何遗憾。");
        // Last bean built; its id, 063, is the highest in this table.
        LibraryInfoBean info063 = new LibraryInfoBean("063", "快乐要懂得分享，才能加倍地快乐。");

        // Inserts run in ascending id order, one call per bean, 63 in all from info001 to info063.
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
        // The insert order follows the variable names, not any sorting step, so reordering these
        // calls changes the order in which rows are written.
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
        // Last insert; it must stay paired with the info063 bean built above.
        libraryWisdomDao.insert(info063);
    }

    /**
     * Holds static seed data for the couplet library and has no instance state.
     */
	// Seeds the couplet table by inserting a fixed list of couplet records through the couplet DAO.
	public static void initCoupletData(Context context){
		// A fresh couplet DAO is created from the Context for this call only.
		LibraryCoupletDao dao = new LibraryCoupletDao(context);

		// Each couplet record is an id plus one string holding both halves of the couplet. The
		// halves are joined by a semicolon, which is ASCII in records 001 to 007, and '·' marks a
		// pause inside a half.
		dao.insert(new LibraryInfoBean("001","一夜五更·半夜二更有半;三秋九月·中秋八月之中。"));
		dao.insert(new LibraryInfoBean("002","翠翠红红·处处莺莺燕燕;风风雨雨·年年暮暮朝朝。"));
		dao.insert(new LibraryInfoBean("003","水中冻冰冰种雪雪上加霜;空中腾雾雾成云云开见日。"));
		dao.insert(new LibraryInfoBean("004","前思后想看左传书往右返;坐北朝南吃西瓜皮向东抛。"));
		dao.insert(new LibraryInfoBean("005","谁曾将此楼一拳打破;我也在上头大胆题诗。"));
		dao.insert(new LibraryInfoBean("006","青山原不老为雪白头;绿水本无忧因风皱面。"));
		dao.insert(new LibraryInfoBean("007","幽柏玲珑浓荫送秋残;柔柳轻盈香茗贺春临。"));
		// From this record on, the halves are joined by the full-width '；' instead of the ASCII
		// ';'. Any code that splits a record into its two halves must accept both semicolon forms.
		dao.insert(new LibraryInfoBean("008","上海自来水来自海上；山西悬空寺空悬西山。"));
		dao.insert(new LibraryInfoBean("009","地满红花红满地；天连碧水碧连天。"));
		dao.insert(new LibraryInfoBean("010","松叶竹叶叶叶翠；秋声雁声声声寒。"));
		dao.insert(new LibraryInfoBean("011","龙怒卷风风卷浪；月光射水水射天。"));
		dao.insert(new LibraryInfoBean("012","清风满地难容我；明月何时再照人。"));
		dao.insert(new LibraryInfoBean("013","身轻担重轻挑重；脚短路长短走长。"));
		dao.insert(new LibraryInfoBean("014","船漏漏满锅漏干；灯吹吹灭火吹燃。"));
		dao.insert(new LibraryInfoBean("015","酒客酒楼同醉酒；讨人讨画好吟诗。"));
		dao.insert(new LibraryInfoBean("016","鸡蛋无盐真淡蛋；猪肠未切好长肠。"));
		// Characters may repeat many times in a row, so no step here deduplicates or checks
		// characters within a text.
		dao.insert(new LibraryInfoBean("017","朝朝朝朝朝朝汐；长长长长长长消。"));
		dao.insert(new LibraryInfoBean("018","酒热不须汤盏汤；厅凉无用扇车扇。"));
		dao.insert(new LibraryInfoBean("019","无山得似巫山好；何水能如河水清。"));
		dao.insert(new LibraryInfoBean("020","饥鸡盗稻童筒打；暑鼠凉梁客咳惊。"));
		dao.insert(new LibraryInfoBean("021","焦山洞里住椒山；扬子江头渡杨子。"));
		dao.insert(new LibraryInfoBean("022","烟沿艳檐烟燕眼；雾捂鸟屋雾物无。"));
		dao.insert(new LibraryInfoBean("023","寂寞寒窗空守寡；俊俏佳人伴伶仃。"));
		dao.insert(new LibraryInfoBean("024","移椅倚桐同赏月；等灯登阁各攻书。"));
		dao.insert(new LibraryInfoBean("025","刘伶饮尽不留零；贾岛醉来非假倒。"));
		dao.insert(new LibraryInfoBean("026","暮天遥对寒窗雾；雾窗寒对遥天暮。"));
		dao.insert(new LibraryInfoBean("027","昨夜敲棋寻子路；今朝对镜见颜回。"));
		dao.insert(new LibraryInfoBean("028","未出土时便有节；及凌云处尚虚心。"));
		dao.insert(new LibraryInfoBean("029","高高下下树叮叮咚咚泉；重重叠叠山曲曲环环路。"));
		dao.insert(new LibraryInfoBean("030","绿绿红红处处莺莺燕燕；花花草草年年暮暮朝朝。"));
		dao.insert(new LibraryInfoBean("031","独立小桥人影不流河水去；孤眠旅馆梦魂曾逐故乡来。"));
		dao.insert(new LibraryInfoBean("032","天近山头行到山腰天更远；月浮水面捞到水底月还沉。"));
		// Here each half holds three '·'-separated phrases, so a half may carry several pause
		// marks, not just one.
		dao.insert(new LibraryInfoBean("033","楼外青山·山外白云·云飞天外；池边绿树·树边红雨·雨落溪边。"));
		dao.insert(new LibraryInfoBean("034","月照纱窗·个个孔明诸葛亮；风送花圃·阵阵畹华梅兰芳。"));
		dao.insert(new LibraryInfoBean("035","铁瓮城西·金玉银山三宝地；华夏国中·孔孟墨子一圣人。"));
		// In this record spaces, not '·', split the phrases within each half; records 043 and 045
		// and several after them do the same.
		dao.insert(new LibraryInfoBean("036","天下口 天上口 志在吞吾；人中王 人边王 意图全任。"));
		dao.insert(new LibraryInfoBean("037","闲看门中木；思间心上田。"));
		dao.insert(new LibraryInfoBean("038","少水沙即现；是土堤方成。"));
		dao.insert(new LibraryInfoBean("039","蚕为天下虫；鸿是江边鸟。"));
		dao.insert(new LibraryInfoBean("040","屋北鹿独宿；溪西鸡齐啼。"));
		dao.insert(new LibraryInfoBean("041","冻雨洒人东两点西三点；切瓜分客横七刀竖八刀。"));
		dao.insert(new LibraryInfoBean("042","踏破磊桥三块石；分开出路两重山。"));
		dao.insert(new LibraryInfoBean("043","古木枯 此木成柴；女子好 少女更妙。"));
		dao.insert(new LibraryInfoBean("044","人曾是僧人弗能成佛；女卑为婢女又可称奴。"));
		dao.insert(new LibraryInfoBean("045","三女为奸 二女皆从一女起；五人共伞 小人全靠大人遮。"));
		dao.insert(new LibraryInfoBean("046","十口心思 思国思家思社稷；八目尚赏 赏风赏月赏秋香。"));
		dao.insert(new LibraryInfoBean("047","日在东 月在西 天上生成明字；子居右 女居左 世间配定好人。"));
		dao.insert(new LibraryInfoBean("048","乔女自然娇 深恶胭脂胶肖脸；止戈才是武 何劳铜铁铸镖锋。"));
		dao.insert(new LibraryInfoBean("049","竹寺等僧归 双手拜四维罗汉；木门闲可至 两山出大小尖峰。"));
		dao.insert(new LibraryInfoBean("050","妙人儿倪家少女；大言者诸葛一人。"));
		// The second half ends with '！' and the first half with no mark, so a record's last
		// character is not always '。'.
		dao.insert(new LibraryInfoBean("051","山石岩前古木枯·此木为柴；长巾帐内女子好·少女更妙！"));
		dao.insert(new LibraryInfoBean("052","张长弓·骑奇马·单戈作战；嫁家女·孕乃子·生男曰甥。"));
		dao.insert(new LibraryInfoBean("053","船载石头石重船轻轻载重；尺量地面地长尺短短量长。"));
		dao.insert(new LibraryInfoBean("054","玉头起芋头芋头枯 玉头哭；和尚游河上河上幽 和尚忧。"));
		dao.insert(new LibraryInfoBean("055","明日逢春好不晦气；终年例运少有余财。"));
		dao.insert(new LibraryInfoBean("056","盗者莫来 道者来；闲人免进 贤人进。"));
		dao.insert(new LibraryInfoBean("057","檐下蜘蛛一腔丝意；庭前蚯蚓满腹泥心。"));
		dao.insert(new LibraryInfoBean("058","因荷而得藕；有杏不须梅。"));
		dao.insert(new LibraryInfoBean("059","读红楼看宝黛钗调情大观园；看西厢有张孙杜斗法普济寺。"));
		dao.insert(new LibraryInfoBean("060","碧野田间牛得草；白杨林里马识途。"));
		// A space follows the '·' in the second half, so trimming each phrase after splitting on
		// '·' keeps it from starting with a space.
		dao.insert(new LibraryInfoBean("061","绿水本无忧·因风皱面；青山原不老· 为雪白头。"));
		dao.insert(new LibraryInfoBean("062","和尚撑船·篙打江心罗汉；佳人汲水·绳牵井底观音。"));
		dao.insert(new LibraryInfoBean("063","醉汉骑驴·颠头簸脑算酒账；艄公捋橹·打拱作揖讨船钱。"));
		dao.insert(new LibraryInfoBean("064","稻草扎秧·父抱子；竹篮提笋·母怀儿。"));
		// Last couplet record; ids in this table run from 001 to 065.
		dao.insert(new LibraryInfoBean("065","马过木桥·蹄打鼓；鸡啄铜盆·嘴敲锣。"));
	}

    // Seeds the word-list (字帖) table: each row is a grade, a lesson name and the characters to copy.
    public static void initWordListData(Context context) {
        // The word-list DAO is created from the given Context and lives only for this call.
        LibraryWordListDao dao = new LibraryWordListDao(context);
        // Each row holds grade, lesson name and the characters to copy, in that order. For
        // example, the first row becomes new LibraryInfoBean("一年级上册", "天地人", "天地人你我他"). A row with
        // fewer than three entries would throw ArrayIndexOutOfBoundsException at row[2] in the
        // loop below.
        String[][] data = {
                {"一年级上册", "天地人", "天地人你我他"},
                {"一年级上册", "金木水火土", "一二三四五金木水火土"},
                {"一年级上册", "口耳目", "口耳目羊鸟兔日月火"},
                {"一年级上册", "日月水火", "日月水火山石田禾"},
                {"一年级下册", "春夏秋冬", "春风吹夏雨落秋霜降冬雪飘"},
                {"一年级下册", "姓氏歌", "李张古胡吴徐许"},
                {"一年级下册", "小青蛙", "清晴睛请情生"},
                {"二年级上册", "场景歌", "帆艘军舰号队铜领巾"},
                {"二年级上册", "树之歌", "杨壮桐枫松柏棉杉化桦"},
                {"二年级上册", "拍手歌", "拍手歌雀鹰孔锦鸡雄"},
                {"二年级下册", "神州谣", "州涌湾岛隔峡与民族"},
                {"二年级下册", "传统节日", "贴春联街舞龙热闹"},
                {"三年级上册", "大青树下的小学", "坪粗服装扮静晨艳"},
                {"三年级上册", "花的学校", "落荒野笛狂舞互所"}
        };
        // Rows are inserted in array order, so each grade's lessons reach the DAO in the order
        // listed; the 14 rows give 14 insert calls.
        for (String[] row : data) {
            // Unlike the other seeders, no id string is passed: the three-argument constructor
            // gets the grade first. Entries past index 2 in a row would be ignored.
            dao.insert(new LibraryInfoBean(row[0], row[1], row[2]));
        }
    }
}
