package com.norterix.moke.cons;

import android.content.Context;

import com.norterix.moke.home.bean.LibraryInfoBean;
import com.norterix.moke.home.db.librarydb.poetrydb.LibraryPoetryDao;

/**
 * All data is held in string literals inside one static method, so adding or correcting a poem
 * means editing the matching insert call.
 */
public class LibraryDataUtil {
    // Seeds the poetry table with its built-in entries.
    public static void initPoetryData(Context context) {
        // One DAO instance serves every insert below. Nothing here checks for rows that already
        // exist, so what a second run leaves in the table depends on the DAO's own insert
        // behaviour. The caller decides when this runs.
        LibraryPoetryDao libraryPoetryDao = new LibraryPoetryDao(context);
        // Each entry passes an id, a title, an author and a full text. The full text repeats the
        // title and the author as its first two lines, joined by "\n", before the body. For
        // example, entry "002" yields "画\n唐•王维\n远看山有色,...". An edit to the title or author
        // argument has to be made in the text as well, or the two will disagree.
        libraryPoetryDao.insert(new LibraryInfoBean("001","一去二三里","宋•邵康节","一去二三里\n" +
                "宋•邵康节\n" +
                "一去二三里,烟村四五家。亭台六七座,n" +
                "八九十枝花。"));
        libraryPoetryDao.insert(new LibraryInfoBean("002","画","唐•王维","画\n" +
                "唐•王维\n" +
                "远看山有色,近听水无声。春去花还在,人来鸟不惊。"));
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
        // Author strings are usually a dynasty and a name joined by "•", and the full text's
        // second line uses the same form. This entry and "043" carry the name alone, so anything
        // that splits the author on "•" gets a single part here. Title separators also vary
        // between ".", "．" and "•", and these are distinct characters for any exact match on
        // titles.
        libraryPoetryDao.insert(new LibraryInfoBean("040","七律.长征","毛泽东","七律.长征\n" +
                "毛泽东\n" +
                "红军不怕远征难,万水千山只等闲。五岭逶迤腾细浪,乌蒙磅礴走泥丸。金沙水拍云崖暖,大渡桥横铁索寒。更喜岷山千里雪,三军过后尽开颜。"));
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
        libraryPoetryDao.insert(new LibraryInfoBean("045","清平乐•村居","宋•辛弃疾","清平乐•村居\n" +
                "宋•辛弃疾\n" +
                "茅檐低小,溪上青青草。醉里吴音相媚好,白发谁家翁媪?大儿锄豆溪东,中儿正织鸡笼。最喜小儿亡赖,溪头卧剥莲蓬。"));
        libraryPoetryDao.insert(new LibraryInfoBean("046","浪淘沙","唐•刘禹锡","浪淘沙\n" +
                "唐•刘禹锡\n" +
                "九曲黄河万里沙,浪淘风簸自天涯。如今直上银河去,同到牵牛织女家。"));
        libraryPoetryDao.insert(new LibraryInfoBean("047","西江月．夜行黄沙道中","宋•辛弃疾","西江月．夜行黄沙道中\n" +
                "宋•辛弃疾\n" +
                "明月别枝惊鹊,清风半夜鸣蝉。稻花香里说丰年,听取蛙声一片。七八个星天外,两三点雨山前。旧时茅店社林边,路转溪桥忽见。"));
        libraryPoetryDao.insert(new LibraryInfoBean("048","春夜喜雨","唐•杜甫","春夜喜雨\n" +
                "唐•杜甫\n" +
                "好雨知时节,当春乃发生。随风潜入夜，润物细无声。野径云俱黑，江船火独明。晓看红湿处，花重锦官城。"));
        libraryPoetryDao.insert(new LibraryInfoBean("049","天净沙．秋","元•白朴","天净沙．秋\n" +
                "元•白朴\n" +
                "孤村落日残霞,轻烟老树寒鸦,一点飞鸿影下。青山绿水,白草红叶黄花。"));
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
        libraryPoetryDao.insert(new LibraryInfoBean("057","浣溪沙","宋•苏轼","浣溪沙\n" +
                "宋•苏轼\n" +
                "游蕲水清泉寺,寺临兰溪,溪水四流。山下兰芽短浸溪,松间沙路净无泥。潇潇暮雨子规啼,谁道人生无再少？门前流水尚能西！休将白发唱黄鸡。"));
        libraryPoetryDao.insert(new LibraryInfoBean("058","卜算子.送鲍浩然之浙东","宋•王观","卜算子.送鲍浩然之浙东\n" +
                "宋•王观\n" +
                "水是眼波横,山是眉峰聚。欲问行人去那边,眉眼盈盈处。才始送春归,又送君归去。若到江南赶上春,千万和春住。"));
        libraryPoetryDao.insert(new LibraryInfoBean("059","元日","宋•王安石","元日\n" +
                "宋•王安石\n" +
                "爆竹声中一岁除,春风送暖入屠苏。千门万户曈曈日,总把新桃换旧符。"));
        // Ids are three-digit, zero-padded strings inserted in ascending order. With the padding,
        // plain string comparison agrees with numeric order ("009" sorts before "010"). That
        // agreement ends if the padding is dropped or the count passes "999". A new entry
        // continues the sequence as "061".
        libraryPoetryDao.insert(new LibraryInfoBean("060","天竺寺八月十五日夜桂子","唐•皮日休","天竺寺八月十五日夜桂子\n" +
                "唐•皮日休\n" +
                "玉颗姗姗下月轮,殿前拾得露华新。至今不会天中事,应是嫦娥掷与人。"));
    }
}
