/*
 * 报告服务器客户端库 librptfront 的替身（stand-in）。
 * 推演的报告服务器是不在此重建的外部主机；本库代替其客户端库，由 application.dll.DiaoYong 经 JNA 调用，
 * 导出 DiaoYong.Dsfront 的全部函数。它不打开任何网络连接，只读取自己的数据目录
 * （环境变量 RPTFRONT_DATA，未设置时为 ../stubs/rptfront/data，即相对运行根目录 001_application）：
 *   users.txt             阵营、用户、IP 登录用户、推演开始时间（格式见该文件开头）
 *   reports/<id>.subject  报告主题（application.thread.UpdateSubjectThread 读取的 properties 格式），
 *                         按订阅条件投递时原样复制到主题目录（历史查询时 nChkPt 改为 0）
 *   reports/rts_<id>.xml  报告全文，GetReport 复制到 set_rts_path 指定的目录
 *   delivered.txt         本库写入：每次投递一行“用户 报告id”，用户登录时读回，所以每份报告只投递给每个用户一次
 *                         （跨重连与客户端重启）；删除它即重新开始投递
 * 构建：stubs/rptfront/build.sh，生成 liblibrptfront.so（JNA 在 Linux 上为 "librptfront" 查找的文件名），
 * 运行时以 -Djna.library.path 指向其所在目录。
 * JNA 把 String[] 作为以 NULL 结尾的 char* 数组传入，调用后读回各项指针：本库让各项指向自己的字符串，
 * 列表以空串结束。
 */
#define _DEFAULT_SOURCE
#include <dirent.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define MAXN 64
#define LEN 128
#define PATHLEN 4096

typedef void (*handler)(int);

struct side { char name[LEN]; int code; };
struct user { char name[LEN], password[LEN], side[LEN], cn[LEN]; };
struct report { int id; char num[LEN], name[LEN], unit[LEN], time[LEN], path[PATHLEN + 300]; };

static struct side sides[MAXN];
static struct user users[MAXN];
static int nsides, nusers;
static int current = -1;              /* 已登录用户的下标 */
static char ipuser[LEN];
static time_t start_time;             /* 推演开始时间（不计时区） */
static char empty[1] = "";

static handler on_fail, on_model;
static char data_dir[PATHLEN], subject_path[PATHLEN], state_path[PATHLEN], rts_path[PATHLEN];

/* 订阅条件：玩家直通信息类型、广播信息类型、接收者、兵种与部队；空串表示全部 */
static char *sub_ptypes, *sub_btypes, *sub_player, *sub_units;
static int subscribed;
static int *delivered, ndelivered, maxdelivered;
static char deliver_user[LEN];        /* delivered 所属的用户 */

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static pthread_cond_t wake = PTHREAD_COND_INITIALIZER;
static pthread_t worker;
static int running;

/* "2024-01-05 08:00:00" 或 "2024-01-05T08:00:00.000" */
static int parse_time(const char *s, time_t *t)
{
	struct tm tm;
	memset(&tm, 0, sizeof tm);
	if (sscanf(s, "%d-%d-%d%*c%d:%d:%d", &tm.tm_year, &tm.tm_mon, &tm.tm_mday, &tm.tm_hour, &tm.tm_min, &tm.tm_sec) < 5)
		return -1;
	tm.tm_year -= 1900;
	tm.tm_mon -= 1;
	*t = timegm(&tm);
	return 0;
}

static int load_users(void)
{
	char path[PATHLEN + 20], line[1024], a[LEN], b[LEN], c[LEN], d[LEN], e[LEN];
	FILE *f;
	int n;
	snprintf(path, sizeof path, "%s/users.txt", data_dir);
	if (!(f = fopen(path, "r")))
		return -1;
	nsides = nusers = 0;
	ipuser[0] = 0;
	while (fgets(line, sizeof line, f)) {
		n = sscanf(line, "%127s %127s %127s %127s %127s", a, b, c, d, e);
		if (n < 1 || a[0] == '#')
			continue;
		if (!strcmp(a, "START")) {
			parse_time(line + 5, &start_time);
		} else if (!strcmp(a, "SIDE") && n >= 3 && nsides < MAXN) {
			strcpy(sides[nsides].name, b);
			sides[nsides++].code = atoi(c);
		} else if (!strcmp(a, "USER") && n >= 5 && nusers < MAXN) {
			strcpy(users[nusers].name, b);
			strcpy(users[nusers].password, c);
			strcpy(users[nusers].side, d);
			strcpy(users[nusers++].cn, e);
		} else if (!strcmp(a, "IPUSER") && n >= 2) {
			strcpy(ipuser, b);
		}
	}
	fclose(f);
	return 0;
}

static int find_user(const char *name)
{
	int i;
	for (i = 0; name && i < nusers; i++)
		if (!strcmp(users[i].name, name))
			return i;
	return -1;
}

static int side_code(const char *name)
{
	int i;
	for (i = 0; i < nsides; i++)
		if (!strcmp(sides[i].name, name))
			return sides[i].code;
	return -3;
}

/* 依次填入 JNA 的 char* 数组（以 NULL 结尾），其余各项为空串 */
static void fill(char **buf, const char **list, int n)
{
	int i;
	for (i = 0; buf && buf[i]; i++)
		buf[i] = i < n ? (char *)list[i] : empty;
}

static void set_str(char *dst, const char *src)
{
	pthread_mutex_lock(&lock);
	snprintf(dst, PATHLEN, "%s", src ? src : "");
	pthread_mutex_unlock(&lock);
}

/* 逗号分隔的 list 中是否有 item；list 为空表示全部 */
static int in_list(const char *list, const char *item)
{
	const char *p = list, *q;
	size_t n = strlen(item);
	if (!list || !*list)
		return 1;
	while (*p) {
		while (*p == ' ' || *p == ',')
			p++;
		q = p;
		while (*q && *q != ',')
			q++;
		if ((size_t)(q - p) == n && !strncmp(p, item, n))
			return 1;
		p = q;
	}
	return 0;
}

static char *join(const char *a, const char *b)
{
	char *s;
	a = a ? a : "";
	b = b ? b : "";
	s = malloc(strlen(a) + strlen(b) + 2);
	sprintf(s, "%s%s%s", a, *a && *b ? "," : "", b);
	return s;
}

/* 取 XML 中属性 name（形如 " UNIT"）的值；容许 properties 转义的 \= */
static void attr(const char *xml, const char *name, char *out)
{
	const char *p = xml, *q;
	out[0] = 0;
	while ((p = strstr(p, name))) {
		p += strlen(name);
		if (*p == '\\')
			p++;
		if (p[0] == '=' && p[1] == '"' && (q = strchr(p + 2, '"')) && q - p - 2 < LEN) {
			memcpy(out, p + 2, q - p - 2);
			out[q - p - 2] = 0;
			return;
		}
	}
}

static void prop(const char *line, const char *key, char *out)
{
	size_t n = strlen(key), len;
	if (!strncmp(line, key, n) && line[n] == '=') {
		snprintf(out, LEN, "%s", line + n + 1);
		len = strlen(out);
		while (len > 0 && (out[len - 1] == '\n' || out[len - 1] == '\r' || out[len - 1] == ' '))
			out[--len] = 0;
	}
}

static int read_report(struct report *r)
{
	FILE *f = fopen(r->path, "r");
	char *line = NULL, id[LEN] = "";
	size_t cap = 0;
	if (!f)
		return -1;
	r->num[0] = r->name[0] = r->unit[0] = r->time[0] = 0;
	while (getline(&line, &cap, f) > 0) {
		prop(line, "nNum", r->num);
		prop(line, "strname", r->name);
		prop(line, "nRptID", id);
		if (!strncmp(line, "subject=", 8)) {
			attr(line, " UNIT", r->unit);
			attr(line, " TIME", r->time);
		}
	}
	free(line);
	fclose(f);
	r->id = atoi(id);
	return id[0] ? 0 : -1;
}

/* 无席位（strname=NONE）的是广播信息，按广播类型过滤；其余按玩家直通信息类型和接收者过滤 */
static int matches(const struct report *r, const char *ptypes, const char *btypes, const char *player, const char *units)
{
	if (!strcmp(r->name, "NONE")) {
		if (!in_list(btypes, r->num))
			return 0;
	} else if (!in_list(ptypes, r->num) || !in_list(player, r->name)) {
		return 0;
	}
	return in_list(units, r->unit);
}

/* 经临时文件复制，读者不会看到写了一半的文件；hist 时把 nChkPt 改为 0 */
static int copy_file(const char *from, const char *to, const char *tmp, int hist)
{
	FILE *in = fopen(from, "r"), *out;
	char *line = NULL;
	size_t cap = 0;
	ssize_t len;
	if (!in)
		return -1;
	if (!(out = fopen(tmp, "w"))) {
		fclose(in);
		return -1;
	}
	while ((len = getline(&line, &cap, in)) > 0) {
		if (hist && !strncmp(line, "nChkPt=", 7))
			fputs("nChkPt=0\n", out);
		else
			fwrite(line, 1, len, out);
	}
	free(line);
	fclose(in);
	if (fclose(out) != 0 || rename(tmp, to) != 0) {
		remove(tmp);
		return -1;
	}
	return 0;
}

static void add_delivered(int id)
{
	if (ndelivered == maxdelivered) {
		maxdelivered = maxdelivered ? 2 * maxdelivered : 64;
		delivered = realloc(delivered, maxdelivered * sizeof *delivered);
	}
	delivered[ndelivered++] = id;
}

/* 用户 i 登录：从 delivered.txt 读回已投递给他的报告 */
static void load_delivered(int i)
{
	char path[PATHLEN + 20], name[LEN];
	int id;
	FILE *f;
	pthread_mutex_lock(&lock);
	ndelivered = 0;
	strcpy(deliver_user, users[i].name);
	snprintf(path, sizeof path, "%s/delivered.txt", data_dir);
	if ((f = fopen(path, "r"))) {
		while (fscanf(f, "%127s %d", name, &id) == 2)
			if (!strcmp(name, deliver_user))
				add_delivered(id);
		fclose(f);
	}
	pthread_mutex_unlock(&lock);
}

static int was_delivered(int id)
{
	int i;
	for (i = 0; i < ndelivered; i++)
		if (delivered[i] == id)
			return 1;
	return 0;
}

/* 把符合条件的报告主题写入主题目录；hist 时只取开始后 tstart..tend 分钟内的报告，否则只取未投递过的。调用者持有 lock */
static void scan(int hist, long long tstart, long long tend, const char *ptypes, const char *btypes, const char *player, const char *units)
{
	char dir[PATHLEN + 20], to[PATHLEN + 40], tmp[PATHLEN + 40];
	struct report r;
	FILE *f;
	struct dirent *e;
	DIR *d;
	time_t t;
	long long m;
	size_t l;
	snprintf(dir, sizeof dir, "%s/reports", data_dir);
	if (!subject_path[0] || !(d = opendir(dir)))
		return;
	while ((e = readdir(d))) {
		l = strlen(e->d_name);
		if (l < 9 || strcmp(e->d_name + l - 8, ".subject"))
			continue;
		snprintf(r.path, sizeof r.path, "%s/%s", dir, e->d_name);
		if (read_report(&r) || !matches(&r, ptypes, btypes, player, units))
			continue;
		if (hist) {
			if (parse_time(r.time, &t))
				continue;
			m = (long long)(t - start_time);
			m = m >= 0 ? m / 60 : -((-m + 59) / 60);
			if (m < tstart || m > tend)
				continue;
		} else if (was_delivered(r.id)) {
			continue;
		}
		snprintf(to, sizeof to, "%s/%d%s.subject", subject_path, r.id, hist ? "_0" : "");
		snprintf(tmp, sizeof tmp, "%s.%d.tmp", subject_path, r.id);
		if (copy_file(r.path, to, tmp, hist) == 0 && !hist) {
			add_delivered(r.id);
			snprintf(tmp, sizeof tmp, "%s/delivered.txt", data_dir);
			if ((f = fopen(tmp, "a"))) {
				fprintf(f, "%s %d\n", deliver_user, r.id);
				fclose(f);
			}
		}
	}
	closedir(d);
}

static void *work(void *arg)
{
	struct timespec ts;
	(void)arg;
	pthread_mutex_lock(&lock);
	while (running) {
		if (subscribed)
			scan(0, 0, 0, sub_ptypes, sub_btypes, sub_player, sub_units);
		clock_gettime(CLOCK_REALTIME, &ts);
		ts.tv_sec += 1;
		pthread_cond_timedwait(&wake, &lock, &ts);
	}
	pthread_mutex_unlock(&lock);
	return NULL;
}

void set_fail_handler(handler f)
{
	on_fail = f;
}

void set_model_change_handler(handler f)
{
	on_model = f;
}

/* 0：地址已设且数据目录可读；-2：地址无效；-3：数据目录不可读。失败也交给 set_fail_handler 的回调 */
int Init(const char *ip, int port)
{
	const char *d = getenv("RPTFRONT_DATA");
	int rc = 0;
	pthread_mutex_lock(&lock);
	snprintf(data_dir, sizeof data_dir, "%s", d && *d ? d : "../stubs/rptfront/data");
	if (!ip || !*ip || port <= 0 || port > 65535)
		rc = -2;
	else if (load_users() != 0)
		rc = -3;
	pthread_mutex_unlock(&lock);
	if (rc && on_fail)
		on_fail(rc);
	return rc;
}

/* 返回用户的阵营代码；-1 用户不存在，-2 口令错误 */
int RegistClient(const char *name, const char *password, int type)
{
	int i = find_user(name);
	(void)type;
	if (i < 0)
		return -1;
	if (!password || strcmp(password, users[i].password))
		return -2;
	current = i;
	load_delivered(i);
	return side_code(users[i].side);
}

/* 登录 users.txt 中 IPUSER 指定的用户，用户名填入 names[0] */
int RegistClientByIP(const char *ip, char **names, int type)
{
	int i = find_user(ipuser);
	const char *list[1];
	(void)ip;
	(void)type;
	if (i < 0)
		return -1;
	current = i;
	load_delivered(i);
	list[0] = users[i].name;
	fill(names, list, 1);
	return side_code(users[i].side);
}

void GetSideNameList(char **names)
{
	const char *list[MAXN];
	int i;
	for (i = 0; i < nsides; i++)
		list[i] = sides[i].name;
	fill(names, list, nsides);
}

static void whips(const char *side, char **names, int useable)
{
	const char *list[MAXN];
	int i, n = 0;
	for (i = 0; side && i < nusers; i++)
		if (!strcmp(users[i].side, side) && !(useable && i == current))
			list[n++] = users[i].name;
	fill(names, list, n);
}

/* 该阵营未登录的用户 */
void GetUseableWhip(const char *side, char **names)
{
	whips(side, names, 1);
}

void GetUseableWhipALL(const char *side, char **names)
{
	whips(side, names, 0);
}

void GetClientNameCn(char **names)
{
	const char *list[1];
	list[0] = current >= 0 ? users[current].cn : empty;
	fill(names, list, 1);
}

void set_rts_subject_path(const char *path)
{
	set_str(subject_path, path);
}

void set_rts_state_path(const char *path)
{
	set_str(state_path, path);
}

void set_rts_path(const char *path)
{
	set_str(rts_path, path);
}

/* 记下订阅条件；strBdcast（广播分类）与 strSide 不参与过滤 */
void SubReportSubject(const char *name, const char *strBdcast, const char *strDirPlayer, const char *strPlayerMsgType,
		const char *strBdMsgType, const char *strUnit, const char *strSubordinate, const char *strSide)
{
	pthread_mutex_lock(&lock);
	free(sub_ptypes);
	free(sub_btypes);
	free(sub_player);
	free(sub_units);
	sub_ptypes = join(strPlayerMsgType, "");
	sub_btypes = join(strBdMsgType, "");
	sub_player = join(strDirPlayer, "");
	sub_units = join(strUnit, strSubordinate);
	subscribed = 1;
	pthread_cond_signal(&wake);
	pthread_mutex_unlock(&lock);
}

/* 启动投递线程：每秒把符合订阅且未投递过的报告主题写入主题目录 */
void Run(void)
{
	pthread_mutex_lock(&lock);
	if (!running && pthread_create(&worker, NULL, work, NULL) == 0)
		running = 1;
	pthread_mutex_unlock(&lock);
}

/* 停止投递线程；订阅条件与已投递记录保留，重新 Run 后继续投递新报告 */
void Exit(void)
{
	int was;
	pthread_mutex_lock(&lock);
	was = running;
	running = 0;
	current = -1;
	pthread_cond_signal(&wake);
	pthread_mutex_unlock(&lock);
	if (was)
		pthread_join(worker, NULL);
}

/* 把报告全文 rts_<id>.xml 复制到 set_rts_path 的目录；flag 不用（可为 NULL） */
void GetReport(int id, int chkpt, void *flag)
{
	char from[PATHLEN + 40], to[PATHLEN + 40], tmp[PATHLEN + 40];
	(void)chkpt;
	(void)flag;
	if (!rts_path[0])
		return;
	pthread_mutex_lock(&lock);
	snprintf(from, sizeof from, "%s/reports/rts_%d.xml", data_dir, id);
	snprintf(to, sizeof to, "%s/rts_%d.xml", rts_path, id);
	snprintf(tmp, sizeof tmp, "%s/.rts_%d.xml.tmp", rts_path, id);
	copy_file(from, to, tmp, 0);
	pthread_mutex_unlock(&lock);
}

/* 历史报告：投递时间在推演开始后 tstart..tend 分钟内、符合条件的报告（nChkPt 为 0） */
void GetReportSubject(const char *strName, const char *strBdcast, const char *strDirPlayer, const char *strPlayerMsgType,
		const char *strBdMsgType, const char *strUnit, const char *strSubordinate, const char *strSide,
		int nBdcastProb, int nPlayerMsgProb, long long nIntervalBdcast, long long nIntervalPlayerMsg,
		long long tstart, long long tend)
{
	char *units = join(strUnit, strSubordinate);
	pthread_mutex_lock(&lock);
	scan(1, tstart, tend, strPlayerMsgType, strBdMsgType, strDirPlayer, units);
	pthread_mutex_unlock(&lock);
	free(units);
}
