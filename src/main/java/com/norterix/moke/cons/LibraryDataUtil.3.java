package com.norterix.moke.cons;

import android.content.Context;

import com.norterix.moke.home.bean.LibraryInfoBean;
import com.norterix.moke.home.db.librarydb.coupletdb.LibraryCoupletDao;

/**
 * Holds static seed data for the couplet library and has no instance state.
 */
public class LibraryDataUtil {

	// Seeds the couplet table by inserting a fixed list of couplet records through the couplet DAO.
	public static void initCoupletData(Context context){
		// One DAO instance serves every insert below. Nothing here checks for existing rows, so
		// the caller decides when seeding runs.
		LibraryCoupletDao dao = new LibraryCoupletDao(context);

		// IDs are zero-padded to three digits, so string order matches numeric order ("009" sorts
		// before "010"). A new entry should continue the pattern with "066".
		dao.insert(new LibraryInfoBean("001","一夜五更·半夜二更有半;三秋九月·中秋八月之中。"));
		dao.insert(new LibraryInfoBean("002","翠翠红红·处处莺莺燕燕;风风雨雨·年年暮暮朝朝。"));
		dao.insert(new LibraryInfoBean("003","水中冻冰冰种雪雪上加霜;空中腾雾雾成云云开见日。"));
		dao.insert(new LibraryInfoBean("004","前思后想看左传书往右返;坐北朝南吃西瓜皮向东抛。"));
		dao.insert(new LibraryInfoBean("005","谁曾将此楼一拳打破;我也在上头大胆题诗。"));
		dao.insert(new LibraryInfoBean("006","青山原不老为雪白头;绿水本无忧因风皱面。"));
		dao.insert(new LibraryInfoBean("007","幽柏玲珑浓荫送秋残;柔柳轻盈香茗贺春临。"));
		// Entries 001–007 separate the two halves with an ASCII ';', and from here on the
		// separator is the full-width '；'. Code that splits a record into its halves must accept
		// both.
		dao.insert(new LibraryInfoBean("008","上海自来水来自海上；山西悬空寺空悬西山。"));
		dao.insert(new LibraryInfoBean("009","地满红花红满地；天连碧水碧连天。"));
		dao.insert(new LibraryInfoBean("010","松叶竹叶叶叶翠；秋声雁声声声寒。"));
		dao.insert(new LibraryInfoBean("011","龙怒卷风风卷浪；月光射水水射天。"));
		dao.insert(new LibraryInfoBean("012","清风满地难容我；明月何时再照人。"));
		dao.insert(new LibraryInfoBean("013","身轻担重轻挑重；脚短路长短走长。"));
		dao.insert(new LibraryInfoBean("014","船漏漏满锅漏干；灯吹吹灭火吹燃。"));
		dao.insert(new LibraryInfoBean("015","酒客酒楼同醉酒；讨人讨画好吟诗。"));
		dao.insert(new LibraryInfoBean("016","鸡蛋无盐真淡蛋；猪肠未切好长肠。"));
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
		dao.insert(new LibraryInfoBean("033","楼外青山·山外白云·云飞天外；池边绿树·树边红雨·雨落溪边。"));
		dao.insert(new LibraryInfoBean("034","月照纱窗·个个孔明诸葛亮；风送花圃·阵阵畹华梅兰芳。"));
		dao.insert(new LibraryInfoBean("035","铁瓮城西·金玉银山三宝地；华夏国中·孔孟墨子一圣人。"));
		// Within a half, segments are separated by either '·' or a space, and this varies from
		// entry to entry.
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
		// This text repeats entry 006 with its halves swapped and an extra space, so couplet text
		// is not unique across IDs.
		dao.insert(new LibraryInfoBean("061","绿水本无忧·因风皱面；青山原不老· 为雪白头。"));
		dao.insert(new LibraryInfoBean("062","和尚撑船·篙打江心罗汉；佳人汲水·绳牵井底观音。"));
		dao.insert(new LibraryInfoBean("063","醉汉骑驴·颠头簸脑算酒账；艄公捋橹·打拱作揖讨船钱。"));
		dao.insert(new LibraryInfoBean("064","稻草扎秧·父抱子；竹篮提笋·母怀儿。"));
		dao.insert(new LibraryInfoBean("065","马过木桥·蹄打鼓；鸡啄铜盆·嘴敲锣。"));
	}

}
